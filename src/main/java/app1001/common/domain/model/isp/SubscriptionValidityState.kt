package app1001.common.domain.model.isp

/** Which validity notice a subscription shows. */
sealed class SubscriptionValidityState {
    /** No notice. */
    data object Hidden : SubscriptionValidityState()

    /** Renews or ends at its expiry date. */
    data object ValidUntil : SubscriptionValidityState()

    /** Ends within a few days. */
    data object ExpiringSoon : SubscriptionValidityState()

    /** Cancelled; stays valid until its expiry date. */
    data object Canceled : SubscriptionValidityState()
}
