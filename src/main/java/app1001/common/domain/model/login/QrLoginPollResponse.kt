package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** A poll of a QR sign-in session. Once CONSUMED it carries the TV's tokens. */
@Serializable
data class QrLoginPollResponse(
    val qrStatus: QrLoginStatus = QrLoginStatus.PENDING,
    val authToken: String? = null,
    val refreshToken: String? = null,
) {
    val hasTokens: Boolean get() = !authToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()
}
