// Stand-in for the Amplitude Session Replay SDK (not served here): the recorder's event store.
package app.session.logging

/** Event store: [storeEvent] hands a single event to the batch sink [a]. */
class Y_2(@JvmField val a: (List<m0_2>) -> Unit) {
    fun storeEvent(event: m0_2) {
        a(listOf(event))
    }
}
