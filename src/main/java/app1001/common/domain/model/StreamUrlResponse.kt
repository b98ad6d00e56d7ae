package app1001.common.domain.model

import kotlinx.serialization.Serializable

/** The playable URL of a stream and, for protected streams, its licence URL. */
@Serializable
data class StreamUrlResponse(
    val url: String = "",
    val licenseUrl: String? = null,
)
