/*
 * Subscription access flow: voucher flag, asset id and optional MediaAsset.
 */
package app.activation.events

import app1001.common.domain.model.MediaAsset

data class SubscriptionAccessFlow(
    val isVoucherFlow: Boolean,
    val assetId: String,
    val content: MediaAsset?
) : AccessFlow {
    /**
     * Only the voucher flag is given; assetId defaults to empty and content to null.
     */
    constructor(isVoucherFlow: Boolean) : this(isVoucherFlow, "", null)
}
