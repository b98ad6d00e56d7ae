package contextactions

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.activation.events.MainViewModel

/**
 * Opens a link outside the app; kind 10 opens the store page the configuration names, where the
 * app is updated.
 */
class ContextAction(private val kind: Int, private val context: Context, private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        val url = viewModel.appConfigState.value.androidStoreUrl
        if (url.isEmpty()) return
        // The context may be the application, so the browser starts in a task of its own.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
