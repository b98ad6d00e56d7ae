package analytics

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher

/** The app's analytics singleton under the names some screens use. */
object AnalyticsHolder {
    fun provider(): AnalyticsProvider = AnalyticsProvider.tracker()

    /** The dispatcher itself, for callers that track events on it directly. */
    fun get(): CompositeEventDispatcher = AnalyticsProvider.tracker() as CompositeEventDispatcher

    /** The player's ad module reports a problem as a warning event on its internal bus. */
    fun warn(emitter: event.UiEventEmitterImpl, message: String) {
        emitter.emit(
            com.bitmovin.player.api.event.PlayerEvent.Warning(
                com.bitmovin.player.api.deficiency.PlayerWarningCode.AdvertisingGeneral, message,
            ),
        )
    }
}

object AnalyticsLocator {
    fun provider(): AnalyticsProvider = AnalyticsProvider.tracker()
}

/** The analytics dispatcher, under the names some screens cast it to. */
typealias AnalyticsTracker = CompositeEventDispatcher

typealias AnalyticsTrackerImpl = CompositeEventDispatcher
