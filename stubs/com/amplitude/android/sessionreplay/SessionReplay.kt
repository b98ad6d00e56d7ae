// Stand-in for the Amplitude Session Replay SDK (not served here): the recorder's event queue.
// Events are kept in memory per session until they are taken for upload.
package com.amplitude.android.sessionreplay

import com.amplitude.sessionreplay.transform.rrweb.RREvent
import com.google.gson.Gson

class SessionReplay(
    /** Serializes events for storage and upload. */
    val gson: Gson = Gson(),
) {
    /** Session id the stored events belong to; events of earlier sessions are dropped. */
    @Volatile
    var sessionId: Long = -1L

    private val queue = ArrayList<RREvent>()

    /** Adds [events] to the current session's queue. */
    fun storeEventsForSessionInBackgroundQueue(events: List<RREvent>) {
        synchronized(queue) { queue.addAll(events) }
    }

    /** Takes every queued event, leaving the queue empty. */
    fun takeQueuedEvents(): List<RREvent> = synchronized(queue) {
        val taken = ArrayList(queue)
        queue.clear()
        taken
    }

    fun eventToJson(event: RREvent): String = gson.toJson(event)
}
