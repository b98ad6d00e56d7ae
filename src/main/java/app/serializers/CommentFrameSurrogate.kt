package app.serializers

import kotlinx.serialization.Serializable

/** An ID3 comment (COMM) as the web player takes it; [type] names the metadata kind. */
@Serializable(with = CommentFrameSurrogateSerializer::class)
data class CommentFrameSurrogate(
    val language: String,
    val description: String,
    val text: String,
    val id: String,
    val type: String,
)
