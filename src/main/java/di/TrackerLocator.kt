package di

import analytics2.AnalyticsProvider

/** Where the screens find the analytics dispatcher. */
object TrackerLocator {
    fun get(): AnalyticsProvider = AnalyticsProvider.tracker()
}
