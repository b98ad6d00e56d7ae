package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** Answer to a voucher redemption: "ok" when redeemed, and the package it unlocked. */
@Serializable
data class ActivateVoucherResponse(
    val status: String = "",
    val packageCode: Int = 0,
    val message: String = "",
)
