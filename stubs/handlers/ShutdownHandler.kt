package handlers

import engine.ShutdownHook
import io.ktor.server.application.Application

/**
 * Removes the server's JVM shutdown hook once the application stopped (by then the hook has
 * nothing left to stop); a JVM already shutting down refuses, which is fine.
 */
@Suppress("UNUSED_PARAMETER")
class ShutdownHandler(private val hook: ShutdownHook, private val kind: Int) : (Application) -> Unit {
    override fun invoke(application: Application) {
        try {
            Runtime.getRuntime().removeShutdownHook(hook)
        } catch (_: IllegalStateException) {
        }
    }
}
