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

    companion object {
        /** Builds a decoded frame; [seen] has bit i set for each element i that was read. */
        operator fun invoke(seen: Int, description: String?, url: String?, id: String?, type: String?): UrlLinkFrameSurrogate {
            checkSeen(seen, 0xF, UrlLinkFrameSurrogateSerializer.descriptor)
            return UrlLinkFrameSurrogate(description, url!!, id, type!!)
        }
    }
}
