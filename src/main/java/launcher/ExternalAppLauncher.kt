package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app1001.common.domain.model.isp.ExternalAppMetadata

/** Hands the user over to an external (ISP or partner) app. */
object ExternalAppLauncher {
    /**
     * Opens [url] in the app of [metadata] when it is installed (or just starts that app when
     * there is no url); without the app, opens its store page; with no app named, opens [url]
     * in whatever app handles it. Throws [ActivityNotFoundException] when nothing can be opened.
     */
    fun launch(activity: Activity, metadata: ExternalAppMetadata, url: String) {
        val packageManager = activity.packageManager
        val uri = url.takeIf { it.isNotBlank() }?.let(Uri::parse)
        if (metadata.packageName.isNotEmpty()) {
            val inApp = uri?.let { Intent(Intent.ACTION_VIEW, it).setPackage(metadata.packageName) }
                ?.takeIf { it.resolveActivity(packageManager) != null }
                ?: packageManager.getLaunchIntentForPackage(metadata.packageName)
            if (inApp != null) {
                activity.startActivity(inApp)
                return
            }
            if (metadata.storeUrl.isNotEmpty()) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(metadata.storeUrl)))
                return
            }
        }
        if (uri == null) throw ActivityNotFoundException("No app and no link to open")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
