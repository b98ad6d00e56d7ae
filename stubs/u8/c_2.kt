// Stand-in for Bitmovin Player SDK internals (not served here).
package u8

import com.bitmovin.player.api.event.Event

/** The player's internal event emitter (minified); [O] sends an event to its listeners. */
open class c_2 : event.InternalEventBus<Event>() {
    fun O(event: Event) = emit(event)
}
