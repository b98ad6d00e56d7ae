/*
 * Plugin-serialized holder of url, id and default; id and default may be omitted.
 */
package app.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class ThumbnailTrackSurrogate(
    val url: String?,
    val id: String? = null,
    val default: Boolean? = null,
)
