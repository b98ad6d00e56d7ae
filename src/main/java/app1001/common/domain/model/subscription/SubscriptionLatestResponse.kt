package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** The user's subscriptions, newest first (GET /svod/subscription/latest). */
@Serializable
data class SubscriptionLatestResponse(
    val subscriptions: List<SubscriptionLatestItem> = emptyList(),
)
