package app.handlers

// Stand-in: the external logging back end is not served here; events are logged through Timber.

import analytics2.Tracker
import analytics2.TrackedEvent
import android.content.Context
import timber.log.Timber

/** Sends analytics events to the external event log; here it writes them to the app's log. */
class ExternalLoggerHandler(val context: Context) : Tracker {
    override fun isEnabled(): Boolean = true

    override fun start() = Unit

    override fun track(event: TrackedEvent) {
        Timber.tag("ExternalLogger").i("%s %s", event.name, event.properties.orEmpty())
    }

    override fun dispatch(reason: Int) = Unit
}
