/*
 * Holds a source config, a content ID and a root folder for serialization, taking the source
 * config's serializer from the serializers module at runtime.
 */
package app.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class V2OfflineContentSurrogate(
    @Contextual val sourceConfig: SourceConfig,
    val contentID: String,
    val rootFolder: String,
)
