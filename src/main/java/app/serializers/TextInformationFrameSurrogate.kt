package app.serializers

import kotlinx.serialization.Serializable

/** An ID3 text frame as the web player takes it; [type] names the metadata kind. */
@Serializable
data class TextInformationFrameSurrogate(
    val description: String?,
    val value: String,
    val id: String,
    val type: String = "ID3",
)
