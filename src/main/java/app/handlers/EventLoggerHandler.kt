package app.handlers

import analytics2.Tracker
import analytics2.TrackedEvent
import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

/** Sends analytics events to Amplitude, which queues them and uploads in batches. */
class EventLoggerHandler(val context: Context) : Tracker {
    private var amplitude: Amplitude? = null

    override fun isEnabled(): Boolean = true

    override fun start() {
        amplitude = Amplitude(Configuration("YOUR_AMPLITUDE_API_KEY", context.applicationContext))
    }

    override fun track(event: TrackedEvent) {
        amplitude?.track(event.name, event.properties)
    }

    /** Uploads what is queued now rather than at the next batch. */
    override fun dispatch(reason: Int) {
        amplitude?.flush()
    }
}
