package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** Answer to a phone approving a TV's QR sign-in. */
@Serializable
data class QrLoginApproveResponse(
    val qrStatus: QrLoginStatus = QrLoginStatus.APPROVED,
    val deviceName: String = "",
)
