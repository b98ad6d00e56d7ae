// Stand-in for the Bitmovin Player SDK (not served here): what a source is loaded from.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

enum class SourceType { Dash, Hls, Smooth, Progressive }

/** Where playback of a source starts; [startOffset] is seconds from the reference point. */
data class SourceOptions(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null,
)

enum class TimelineReferencePoint { Start, End }

data class SourceConfig(
    val url: String,
    val type: SourceType,
    var title: String? = null,
    var description: String? = null,
    var posterSource: String? = null,
    var isPosterPersistent: Boolean = false,
    var drmConfig: DrmConfig? = null,
    var subtitleTracks: List<SubtitleTrack> = emptyList(),
    var metadata: Map<String, String>? = null,
    var options: SourceOptions = SourceOptions(),
) {
    companion object {
        /** Guesses the type from the URL's path ending, as the SDK's fromUrl does. */
        fun fromUrl(url: String): SourceConfig {
            val path = url.substringBefore('?').lowercase()
            val type = when {
                path.endsWith(".m3u8") -> SourceType.Hls
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith(".ism") || path.endsWith("/manifest") -> SourceType.Smooth
                else -> SourceType.Progressive
            }
            return SourceConfig(url, type)
        }
    }
}
