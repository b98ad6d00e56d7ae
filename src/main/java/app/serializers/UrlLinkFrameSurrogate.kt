package app.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlLinkFrameSurrogate(
    val description: String?,
    val url: String,
    val id: String?,
    val type: String,
) {
    /**
     * Callers that omit type get "ID3".
     */
    constructor(description: String?, url: String, id: String?) :
        this(description, url, id, "ID3")

    companion object
}
