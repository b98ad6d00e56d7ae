/*
 * Listens for Play Core install-state changes and calls completeUpdate on the activity's
 * appUpdateManager once the status is DOWNLOADED, ignoring every other status.
 */
package app.inject

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import mobile.app.Mobile1001Activity

class AppUpdateStateListener(val activity: Mobile1001Activity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // Once the update has been downloaded, install it
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate()
        }
    }
}
