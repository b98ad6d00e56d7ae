/*
 * Records a "subscriptions_page_viewed" event with the given tracking context and no subscription
 * action. The global tracker must be a CompositeEventDispatcher, or the cast throws.
 */
package app.subscription.details

import analytics2.AccountSubscriptionTrackingContext
import analytics2.CompositeEventDispatcher
import analytics2.TrackingAction
import app.activation.events.MultiActionLambda
import tracking.AnalyticsHolder

class TrackSubscriptionsPageViewed(
    private val context: AccountSubscriptionTrackingContext
) {
    operator fun invoke() {
        (AnalyticsHolder.tracker() as CompositeEventDispatcher).track(
            MultiActionLambda(
                "subscriptions_page_viewed",
                context,
                TrackingAction.SUBSCRIPTION_NONE
            )
        )
    }
}
