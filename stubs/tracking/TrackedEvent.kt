// Stand-in for the Bitmovin Analytics SDK (not served here): an event the collector records
// besides its state changes, as it is kept (and stored) until sent.
package tracking

import kotlinx.serialization.Serializable

@Serializable
data class TrackedEvent(
    /** What happened, e.g. "adBreakStarted". */
    val id: String,
    /** When, ms since the epoch; 0 for the event kinds below, whose time is given when recorded. */
    val timestamp: Long = 0L,
) {
    companion object {
        val AD_BREAK_STARTED = TrackedEvent("adBreakStarted")
        val AD_BREAK_FINISHED = TrackedEvent("adBreakFinished")
    }
}
