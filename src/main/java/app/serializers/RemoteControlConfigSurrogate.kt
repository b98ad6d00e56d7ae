package app.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteControlConfigSurrogate(
    val receiverStylesheetUrl: String? = null,
) {
    companion object {
        /** Builds a decoded config; an absent element ([seen] bit 0 clear) keeps the default. */
        operator fun invoke(seen: Int, receiverStylesheetUrl: String?): RemoteControlConfigSurrogate =
            RemoteControlConfigSurrogate(if (seen and 0x1 == 0) null else receiverStylesheetUrl)
    }
}
