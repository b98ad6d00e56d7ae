// Stand-in for the NPAW (Youbora) SDK (not served here): the plugin that holds the app-wide options
// and builds tracked views. It reports to no server.
package com.npaw

import android.content.Context
import com.npaw.analytics.video.VideoAdapter
import com.npaw.core.options.AnalyticsOptions

class NpawPlugin internal constructor(
    /** The NPAW account the views would be reported to. */
    val accountCode: String,
    val context: Context,
) {
    val analyticsOptions = AnalyticsOptions()

    private val adapters = mutableListOf<VideoAdapter>()

    /** Starts building a tracked view; the built view is kept until [destroy]. */
    fun videoBuilder(): VideoAdapter.Builder = VideoAdapter.Builder { adapter -> synchronized(adapters) { adapters += adapter } }

    internal fun destroy() {
        synchronized(adapters) {
            adapters.forEach { it.destroy() }
            adapters.clear()
        }
    }
}

/** Holds the app's single plugin between [initialize] and [destroy]. */
object NpawPluginProvider {
    @Volatile
    private var instance: NpawPlugin? = null

    fun initialize(accountCode: String, context: Context): NpawPlugin {
        instance?.let { return it }
        return NpawPlugin(accountCode, context.applicationContext ?: context).also { instance = it }
    }

    /** The plugin, or null before [initialize] and after [destroy]. */
    fun getInstance(): NpawPlugin? = instance

    fun destroy() {
        instance?.destroy()
        instance = null
    }
}
