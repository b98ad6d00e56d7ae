package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** Answer to a password reset. */
@Serializable
data class PasswordResetResponse(val message: String = "")
