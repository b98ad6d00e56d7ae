package app.serializers

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through AudioTrackSurrogateSerializer.
 */
@Serializable(with = AudioTrackSurrogateSerializer::class)
data class AudioTrackSurrogate(
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val lang: String?,
    val roles: List<String>,
)
