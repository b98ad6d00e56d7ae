// Stand-in for Bitmovin Player SDK internals (not served here): the internal event buses the
// player's parts subscribe to.
package event

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventRegistry
import kotlin.reflect.KClass

/** A bus of events by class; listeners run on the emitting thread. */
open class InternalEventBus<E : Event> {
    private val registry = EventRegistry<E>()

    fun <T : E> subscribe(eventClass: KClass<T>, action: (T) -> Unit) = registry.on(eventClass, action)

    fun <T : E> unsubscribe(action: (T) -> Unit) = registry.off(action)

    fun emit(event: E) = registry.emit(event)
}

/** The bus of the public player events and the player's own UI events. */
class UiEventEmitterImpl : InternalEventBus<Event>()

/** The bus of the cast session's private events. */
class CastEventEmitter : InternalEventBus<Event>()

/** The bus of the player events. */
class PlayerEventEmitter : InternalEventBus<Event>()

/** The bus of the source events, which also reach the player bus once linked. */
class SourceEventEmitter : InternalEventBus<Event>() {
    var playerEventEmitter: PlayerEventEmitter? = null
}

/** Hands the player's UI events to the listeners of [emitter]. */
class UiEventHandler(private val emitter: UiEventEmitterImpl) {
    fun handle(event: T9.i_2) = emitter.emit(event)
}
