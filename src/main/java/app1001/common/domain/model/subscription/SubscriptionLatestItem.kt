/*
 * Holds one of the user's subscriptions and works out which validity notice a subscription gets,
 * from its status and its expiry compared with the device's current local time. The check reads
 * the item passed in, not this instance.
 */
package app1001.common.domain.model.subscription

import app1001.common.domain.model.isp.SubscriptionValidityState
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/** One subscription of the user. [expiryDate] is ISO-8601. */
@Serializable
data class SubscriptionLatestItem(
    val id: Int? = null,
    val eligibilityCode: Int? = null,
    val packageCode: Int? = null,
    val type: String? = null,
    val paymentMethod: String? = null,
    val ispName: String? = null,
    val status: String? = null,
    val expiryDate: String? = null,
) {

    /** The notice [item] shows: cancelled, ending within a week, or valid until its expiry. */
    fun getSubscriptionValidityState(item: SubscriptionLatestItem): SubscriptionValidityState {
        // An offset timestamp keeps its wall-clock part with the offset dropped, and a plain local
        // timestamp is tried next. A missing or unparseable expiry hides the notice.
        val expiry = item.expiryDate?.let { date ->
            runCatching { OffsetDateTime.parse(date).toLocalDateTime() }
                .recoverCatching { LocalDateTime.parse(date) }
                .getOrNull()
        } ?: return SubscriptionValidityState.Hidden
        // Cancellation is checked only after the expiry parses, so a cancelled item with no usable
        // expiry is Hidden.
        if (item.status == "canceled") return SubscriptionValidityState.Canceled
        val left = Duration.between(LocalDateTime.now(), expiry)
        return when {
            // The expiry has already passed, so no notice is shown.
            left.isNegative -> SubscriptionValidityState.Hidden
            // toDays truncates, so 6 days 23 hours gives 6 and counts as ExpiringSoon, while
            // exactly 7 days gives ValidUntil.
            left.toDays() < EXPIRING_SOON_DAYS -> SubscriptionValidityState.ExpiringSoon
            else -> SubscriptionValidityState.ValidUntil
        }
    }

    companion object {
        const val EXPIRING_SOON_DAYS = 7L
    }
}
