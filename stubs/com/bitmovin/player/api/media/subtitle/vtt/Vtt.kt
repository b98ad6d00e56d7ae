// Stand-in for the Bitmovin Player SDK (not served here): the WebVTT cue settings of a subtitle
// cue.
package com.bitmovin.player.api.media.subtitle.vtt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** WebVTT `line`: a line number, or "auto". */
@Serializable
sealed class VttLine {
    @Serializable
    @SerialName("auto")
    object Auto : VttLine()

    @Serializable
    data class Numeric(val number: Int) : VttLine()
}

/** WebVTT `position`: a percentage of the video width, or "auto". */
@Serializable
sealed class VttPosition {
    @Serializable
    @SerialName("auto")
    object Auto : VttPosition()

    @Serializable
    data class Numeric(val percentage: Int) : VttPosition()
}

/** A cue's settings; [size] is a percentage of the video width, [vertical] "rl"/"lr" or null. */
@Serializable
data class VttProperties(
    val vertical: String? = null,
    val line: VttLine = VttLine.Auto,
    val position: VttPosition = VttPosition.Auto,
    val size: Double = 100.0,
    val align: String = "center",
)
