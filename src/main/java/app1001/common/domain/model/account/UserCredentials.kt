package app1001.common.domain.model.account

import app1001.common.domain.model.subscription.EligibilityStatus
import kotlinx.serialization.Serializable

/**
 * The signed-in user's account details (gateway GET svod/users): who the user is, and the telco
 * line they came through, if any.
 */
@Serializable
data class UserCredentials(
    val userId: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val name: String = "",
    /** Telco of the user's line; null when the user did not come through a telco. */
    val telecom: String? = null,
    /** The telco offer is up for renewal rather than first activation. */
    val isRenewalFlow: Boolean = false,
    val telecomEligibilityStatus: EligibilityStatus = EligibilityStatus.UNKNOWN,
    /** Packages the user is entitled to, as a PremiumContentType bit set. */
    val premiumContentType: Int = 0,
)
