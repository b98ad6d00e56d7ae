package core

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import app.subscription.details.SubscriptionAnalyticsEvent

/** The app's analytics dispatcher, for the screens that send plain named events. */
fun getAnalytics(): Analytics = Analytics(AnalyticsProvider.tracker() as CompositeEventDispatcher)

/** Sends events by name through [dispatcher]. */
class Analytics(private val dispatcher: CompositeEventDispatcher) {

    fun logEvent(name: String) {
        dispatcher.trackEvent(name)
    }

    fun track(event: SubscriptionAnalyticsEvent) {
        dispatcher.track { builder -> builder.name = event.eventName }
    }
}
