/*
 * Registers HTTP client plugin handlers keyed by plugin key. For each key, chainedHandlers grows a
 * ComposedAction chain that runs handlers in registration order, while handlers gets one
 * PluginLambda the first time the key appears. The remaining fields are flags and maps that this
 * class only initializes.
 */
package app.callbacks

import functions.Callback
import io.ktor.client.plugins.HttpClientPlugin
import lambdas.PluginLambda
import platform.PlatformFlags
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

class HandlerRegistry {
    var initialized = false
    val handlers: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    val chainedHandlers: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    val interceptors: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    var defaultFactory: Lambda<*> = DefaultBlocks.DEFAULT
    var enabled = true
    var active = true
    val strictMode = PlatformFlags.strictMode

    fun addHandler(event: HttpClientPlugin<*, *>, handler: Callback) {
        // Chain the new handler after any handler already registered for this key.
        val existing = chainedHandlers[event.key] as Callback?
        chainedHandlers[event.key] = ComposedAction(existing, handler, 0)
        // Later registrations only extend the chain; the key's PluginLambda is created once.
        if (handlers.containsKey(event.key)) {
            return
        }
        handlers[event.key] = PluginLambda(event, 29)
    }
}
