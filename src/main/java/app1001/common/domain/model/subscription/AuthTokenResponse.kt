package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** A token issued by a partner URL; null when the partner gave none. */
@Serializable
data class AuthTokenResponse(val token: String? = null)
