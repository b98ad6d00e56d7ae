package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** The user as the ISP's own service describes it. */
@Serializable
data class IspUserResponse(
    val id: String = "",
    val mobile: String = "",
    val ispName: String = "",
    val isPremium: Boolean = false,
)
