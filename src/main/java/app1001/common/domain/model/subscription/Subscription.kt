package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** The user's current subscription (GET svod/subscription). Every part is optional: a free user has none. */
@Serializable
data class Subscription(
    val source: Source? = null,
    val type: Period? = null,
    val paymentMethod: PaymentMethod? = null,
    val status: Status? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val packageCode: Int = 0,
) {
    /** Where the subscription was bought. */
    @Serializable
    enum class Source { GOOGLE_PLAY, APP_GALLERY, WEB, ISP, VOUCHER }

    /** The billing period. */
    @Serializable
    enum class Period { DAILY, WEEKLY, MONTHLY, YEARLY }

    /** How it is paid; [ispName] names the ISP for ISP payments. */
    @Serializable
    data class PaymentMethod(val value: String = "", val ispName: String? = null)

    /** "active", "canceled", "expired". */
    @Serializable
    data class Status(val value: String = "")
}
