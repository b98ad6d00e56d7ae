package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** An ISP account looked up by mobile number and password: whether it has a package, and which. */
@Serializable
data class IspStateResponse(
    val status: String = "",
    val ispName: String = "",
    val packageCode: Int = 0,
    val expiryDate: String? = null,
)
