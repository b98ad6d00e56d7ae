package app1001.common.domain.model.telecoms

import kotlinx.serialization.Serializable

/** Answer to an OTP check: whether the code matched, and tokens when it signed the user in. */
@Serializable
data class TelecomVerifyOtpResponse(
    val verified: Boolean = false,
    val authToken: String? = null,
    val refreshToken: String? = null,
)
