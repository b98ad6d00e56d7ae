/*
 * Forwards each tracked event to Braze as a custom event, attaching its properties as JSON only
 * when there are any; it always reports itself enabled, and start and dispatch do nothing.
 */
package app.handlers

import analytics2.Tracker
import analytics2.TrackedEvent
import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.json.JSONObject

/** Sends analytics events to Braze as custom events, which drive its campaigns. */
class BrazeHandler(val context: Context) : Tracker {
    override fun isEnabled(): Boolean = true

    override fun start() = Unit

    override fun track(event: TrackedEvent) {
        val braze = Braze.getInstance(context)
        val properties = event.properties
        // A null map and an empty map both log only the event name, so Braze is never handed an
        // empty properties object.
        if (properties.isNullOrEmpty()) {
            braze.logCustomEvent(event.name)
        } else {
            braze.logCustomEvent(event.name, BrazeProperties(JSONObject(properties)))
        }
    }

    override fun dispatch(reason: Int) = Unit
}
