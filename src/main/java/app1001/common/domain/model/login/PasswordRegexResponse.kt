package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** The password rule of the gateway: a regular expression and the rule as text. */
@Serializable
data class PasswordRegexResponse(
    val regex: String = "",
    val description: String = "",
)
