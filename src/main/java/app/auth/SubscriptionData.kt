package app.auth

import app1001.common.domain.model.subscription.Subscription
import kotlinx.serialization.Serializable

/** Answer to a purchase activation (POST svod/subscription): whether it was accepted and the subscription it gave. */
@Serializable
data class SubscriptionData(
    val status: String = "",
    val subscription: Subscription? = null,
)
