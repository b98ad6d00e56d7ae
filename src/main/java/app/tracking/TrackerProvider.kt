package app.tracking

import analytics2.AnalyticsProvider

/** The app's analytics singleton under the name the purchase restore uses. */
object TrackerProvider {
    fun tracker(): AnalyticsProvider = AnalyticsProvider.tracker()
}
