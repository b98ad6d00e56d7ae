package nc

import io.ktor.server.application.Application
import io.ktor.server.application.pluginRegistry
import io.ktor.util.Attributes

/** Minified ktor-server plugin statics (ApplicationPluginKt). */
object g_2 {
    /** The application's plugin registry. */
    fun a(application: Application): Attributes = application.pluginRegistry
}
