package app1001.common.domain.model.subscription

/** The user's ISP subscription as the screens show it. */
data class IspSubscriptionState(
    val ispName: String = "",
    val isActive: Boolean = false,
    val expiryDate: String = "",
)
