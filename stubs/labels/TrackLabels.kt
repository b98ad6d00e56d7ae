// Stand-in for the Bitmovin Player SDK (not served here): the label of a rendition.
package labels

import com.bitmovin.player.api.source.SourceConfig
import tracks.PlayerSource

object TrackLabels {
    /**
     * The label of [track]: its bitrate label, with the source's title in front when the source
     * has one.
     */
    fun describe(config: SourceConfig?, track: PlayerSource): String =
        config?.title?.takeIf { it.isNotEmpty() }?.let { "$it ${track.label}" } ?: track.label
}
