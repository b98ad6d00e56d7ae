package launcher

import android.content.Context

/** Told each time the main view model has applied a configuration. */
fun interface AppLauncher {
    fun onConfigurationReady(context: Context)
}
