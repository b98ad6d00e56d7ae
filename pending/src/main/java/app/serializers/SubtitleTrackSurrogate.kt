package app.serializers

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through SubtitleTrackSurrogateSerializer.
 */
@Serializable(with = SubtitleTrackSurrogateSerializer::class)
data class SubtitleTrackSurrogate(
    val lang: String?,
    val mimeType: String?,
    val isForced: Boolean,
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val roles: List<String>,
)
