// Unidentified Compose internals (survey: low confidence) that ActionLambda kinds 13-17 keep: an
// interaction state with its pending entries, and a registry of child registries and listeners
// that hands each of its entries to its listeners.
package interactions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** A state with the entries still pending and whether any is active. */
class InteractionState(
    val pending: MutableList<Any?> = mutableListOf(),
    val active: MutableState<Any?> = mutableStateOf(false),
)

/** A listener of an [InteractionRegistry]'s entries. */
typealias RegistryListener = (Any?) -> Unit

/** A registry: its child registries, its listeners and the entries it emits. */
class InteractionRegistry {
    val children: MutableList<InteractionRegistry> = mutableListOf()
    val listeners: MutableList<RegistryListener> = mutableListOf()
    val entries: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 16)
}

/** The registry's coroutine: hands each entry it emits to its listeners. */
@Suppress("UNUSED_PARAMETER")
fun RegistryLaunch(registry: InteractionRegistry, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    registry.entries.collect { entry -> registry.listeners.toList().forEach { it(entry) } }
}
