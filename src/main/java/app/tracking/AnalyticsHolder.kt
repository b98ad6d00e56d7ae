package app.tracking

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher

/** The app's analytics dispatcher, for callers that track built events on it. */
object AnalyticsHolder {
    fun dispatcher(): CompositeEventDispatcher = AnalyticsProvider.tracker() as CompositeEventDispatcher
}
