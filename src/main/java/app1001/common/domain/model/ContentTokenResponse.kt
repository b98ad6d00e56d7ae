package app1001.common.domain.model

import kotlinx.serialization.Serializable

/** A playback token for a piece of content. */
@Serializable
data class ContentTokenResponse(val token: String = "")
