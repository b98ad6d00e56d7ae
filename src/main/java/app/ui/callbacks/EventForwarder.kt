package app.ui.callbacks

import mobile.ui.modular.module.ContainerEvent

/**
 * Turns a two-argument callback into an event for [function]; [kind] tells the merged forwarders
 * apart: 22 is a grid's visible range (first, last item) as a grid scroll event.
 */
class EventForwarder(private val function: (Any?) -> Any?, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            22 -> function(ContainerEvent.GridScrolled(p1 as Int, p2 as Int))
            else -> throw IllegalStateException("No event forwarder of kind $kind")
        }
    }
}
