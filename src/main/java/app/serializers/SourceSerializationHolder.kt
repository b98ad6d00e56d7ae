package app.serializers

import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** A player source as the web player takes it: what it is loaded from and how far it has loaded. */
@Serializable
data class SourceSerializationHolder(
    @Contextual val config: SourceConfig,
    val loadingState: LoadingState,
)
