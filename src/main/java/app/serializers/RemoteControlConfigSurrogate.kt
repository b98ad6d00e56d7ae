package app.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteControlConfigSurrogate(
    val receiverStylesheetUrl: String? = null,
)
