package tasks

import analytics2.AnalyticsProvider

/** Where event set-up blocks are run: the app's analytics dispatcher. */
object TaskRunners {
    fun get(): AnalyticsProvider = AnalyticsProvider.tracker()
}
