package tracking

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import analytics2.EventBuilder

/** The app's analytics singleton under the name the main view model uses. */
object Tracking {
    fun tracker(): EventLogger = EventLogger(AnalyticsProvider.tracker() as CompositeEventDispatcher)
}

/** The app's analytics singleton under the name the subscription screens use. */
object AnalyticsHolder {
    fun tracker(): AnalyticsProvider = AnalyticsProvider.tracker()
}

/** The app's analytics singleton, as a plain function. */
fun analyticsTracker(): AnalyticsProvider = AnalyticsProvider.tracker()

/** Sends events to the analytics dispatcher: by name, or built by one of [TrackingEvents]. */
class EventLogger(private val dispatcher: CompositeEventDispatcher) {

    fun logEvent(name: String) {
        dispatcher.trackEvent(name)
    }

    fun logEvent(event: TrackingEvents.() -> (EventBuilder) -> Unit) {
        dispatcher.track(TrackingEvents.event())
    }
}
