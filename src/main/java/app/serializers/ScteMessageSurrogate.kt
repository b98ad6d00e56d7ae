package app.serializers

import kotlinx.serialization.Serializable

/** One SCTE-35 attribute ([key], [value]) as the web player takes it; [type] names the metadata kind. */
@Serializable(with = ScteMessageSurrogateSerializer::class)
data class ScteMessageSurrogate(
    val key: String,
    val value: String?,
    val type: String,
)
