package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** A QR sign-in session opened by a TV: the token it polls with, the code the phone enters, and the QR URL. */
@Serializable
data class QrLoginSessionResponse(
    val qrToken: String = "",
    val code: String = "",
    val qrUrl: String = "",
    /** Seconds the session stays open. */
    val expiresIn: Long = 0,
)
