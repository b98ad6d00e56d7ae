package app.inject

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import mobile.app.Mobile1001Activity

/**
 * Acts on the Play update info the main activity fetched; [kind] 0 is the check at creation, 1
 * the check on each resume.
 */
class AuthNavAction(val activity: Mobile1001Activity, val kind: Int) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        when (kind) {
            // A newer version starts a flexible update: it downloads while the app is in use and
            // AppUpdateStateListener installs it once downloaded.
            0 -> if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                Mobile1001Activity.startUpdateFlow(activity, appUpdateInfo, AppUpdateType.FLEXIBLE)
            }
            // An update that finished downloading while the app was away is installed now.
            else -> if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                activity.appUpdateManager.completeUpdate()
            }
        }
    }
}
