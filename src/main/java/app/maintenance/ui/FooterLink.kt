package app.maintenance.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import tv.app1001.android.R

/** The contact links of the maintenance screen's help footer, each opened in the app that handles it. */
enum class FooterLink(val iconRes: Int, val label: String, private val uri: String) {
    EMAIL(R.drawable.ic_footer_email, "Email", "mailto:support@media.example"),
    WEBSITE(R.drawable.ic_footer_web, "Website", "https://media.example/help");

    fun open(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }.onFailure { Timber.w(it, "No app opens %s", uri) }
    }
}
