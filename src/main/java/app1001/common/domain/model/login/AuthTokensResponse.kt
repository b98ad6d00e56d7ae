package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** Tokens the gateway issues at sign-in; an empty or missing [authToken] means no session was opened. */
@Serializable
data class AuthTokensResponse(
    val resetToken: String? = null,
    val authToken: String? = null,
    val refreshToken: String? = null,
)
