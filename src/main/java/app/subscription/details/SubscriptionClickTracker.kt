/*
 * Sets an analytics event's name from a fixed variant number. The companion holds one shared
 * tracker for each subscription-screen action.
 */
package app.subscription.details

import analytics2.EventBuilder
import callbacks.Callback

class SubscriptionClickTracker(private val variant: Int) :
    Callback<EventBuilder, Unit> {
    override fun invoke(eventBuilder: EventBuilder) = eventBuilder.run {
        // Variants 0 and 2 give the same name. Any number outside 0 to 5, such as the 6 used
        // below, gives the keep-subscription popup name.
        name = when (variant) {
        0 -> "manage_subscription_clicked"
        1 -> "manage_sub_redeem_voucher"
        2 -> "manage_subscription_clicked"
        3 -> "manage_sub_restore_subscription"
        4 -> "manage_sub_restore_subscription_success"
        5 -> "manage_sub_restore_subscription_network_failure"
        else -> "manage_sub_cancel_popup_keep_sub"
    }
    }

    companion object {
        /**
         * Produces the same event name as manageSubscriptionClickedEvent.
         */
        val manageSubscriptionClickedAgainEvent = SubscriptionClickTracker(2)
        val manageSubscriptionClickedEvent = SubscriptionClickTracker(0)
        val redeemVoucherClickedEvent = SubscriptionClickTracker(1)
        val restoreSubscriptionClickedEvent = SubscriptionClickTracker(3)
        val restoreSubscriptionSuccessEvent = SubscriptionClickTracker(4)
        val keepSubscriptionPopupEvent = SubscriptionClickTracker(6)
        val restoreSubscriptionNetworkFailureEvent = SubscriptionClickTracker(5)
    }
}
