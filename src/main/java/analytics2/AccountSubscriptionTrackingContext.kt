/*
 * Carries a user ID and an optional session ID for subscription tracking events.
 */
package analytics2

data class AccountSubscriptionTrackingContext(
    val userId: String,
    val sessionId: String?,
) {
    override fun toString(): String {
        return "D2cAccountSubscriptionTrackingContext(userId=$userId, sessionId=$sessionId)"
    }
}
