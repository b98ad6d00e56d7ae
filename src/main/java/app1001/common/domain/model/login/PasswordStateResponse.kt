package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** Whether the account of a phone number has a password; null when the gateway does not say. */
@Serializable
data class PasswordStateResponse(val passwordSet: Boolean? = null)
