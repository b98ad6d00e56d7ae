// Stand-in for the Bitmovin Player SDK (not served here): how PlayerView shows the video.
package com.bitmovin.player.api.ui

enum class ScalingMode { Fit, Stretch, Zoom }

data class PlayerViewConfig(
    val hideFirstFrame: Boolean = false,
    val scalingMode: ScalingMode = ScalingMode.Fit,
)
