package app.handlers

// Stand-in: the DataDog back end is not served here; events are logged through Timber instead.

import analytics2.Tracker
import analytics2.TrackedEvent
import android.content.Context
import timber.log.Timber

/**
 * Sends analytics events to DataDog; [kind] 0 is its log stream, 1 its user-monitoring stream.
 * Here it writes each event to the app's log.
 */
class DataDogHandler(val context: Context, val kind: Int) : Tracker {
    private val tag = if (kind == 0) "DataDogLogs" else "DataDogRum"

    override fun isEnabled(): Boolean = true

    override fun start() {
        Timber.tag(tag).d("Started")
    }

    override fun track(event: TrackedEvent) {
        Timber.tag(tag).d("%s %s", event.name, event.properties.orEmpty())
        event.exception?.let { Timber.tag(tag).e(it, "%s", event.name) }
    }

    override fun dispatch(reason: Int) = Unit
}
