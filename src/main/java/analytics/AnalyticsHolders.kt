package analytics

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher

/** The app's analytics singleton under the names some screens use. */
object AnalyticsHolder {
    fun provider(): AnalyticsProvider = AnalyticsProvider.tracker()

    /** The dispatcher itself, for callers that track events on it directly. */
    fun get(): CompositeEventDispatcher = AnalyticsProvider.tracker() as CompositeEventDispatcher
}

object AnalyticsLocator {
    fun provider(): AnalyticsProvider = AnalyticsProvider.tracker()
}

/** The analytics dispatcher, under the names some screens cast it to. */
typealias AnalyticsTracker = CompositeEventDispatcher

typealias AnalyticsTrackerImpl = CompositeEventDispatcher
