package nd

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher

/** Minified getter of the app's analytics singleton (analytics2.AnalyticsProvider.tracker()). */
object f_2 {
    fun e(): CompositeEventDispatcher = AnalyticsProvider.tracker() as CompositeEventDispatcher
}
