package app.serializers

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import kotlinx.serialization.Serializable

@Serializable
abstract class SourceConfig2 {
    var progressiveUrl: String? = null
    var hlsUrl: String? = null
    var dashUrl: String? = null
    var smoothUrl: String? = null
    /**
     * config is created once per instance and the constructor only mutates it, never replacing it.
     */
    val config: SourceOptionsContainer = SourceOptionsContainer()

    /**
     * At most one URL field is set per instance, chosen by type.
     */
    constructor(progressiveUrl: String?, type: SourceType?, sideloadedSubtitleTracks: String?, isPSIdCompliant: Boolean, sourceOptions: SourceOptions?) {
        // The URL goes to the field matching the source type; no type leaves all URLs unset
        when (type) {
            SourceType.Smooth -> smoothUrl = progressiveUrl
            SourceType.Dash -> dashUrl = progressiveUrl
            SourceType.Hls -> hlsUrl = progressiveUrl
            SourceType.Progressive -> this.progressiveUrl = progressiveUrl
            null -> {}
        }
        if (sideloadedSubtitleTracks != null) {
            config.persistentPoster = isPSIdCompliant
        }
        // Without sourceOptions, the start offset and its reference keep the container's initial values.
        sourceOptions?.let {
            config.startOffset = it.startOffset
            config.startOffsetTimelineReference = it.startOffsetTimelineReference
        }
    }
}
