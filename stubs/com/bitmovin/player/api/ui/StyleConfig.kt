// Stand-in for the Bitmovin Player SDK (not served here): the web UI's look.
package com.bitmovin.player.api.ui

/** [ux]: show the web UI; [css]/[js]: its files, [supplementalCss] an extra style sheet. */
data class StyleConfig(
    val ux: Boolean = true,
    val css: String = "file:///android_asset/bitmovinplayer-ui.css",
    val supplementalCss: String? = null,
    val js: String = "file:///android_asset/bitmovinplayer-ui.js",
    val hideFirstFrame: Boolean = false,
    val scalingMode: ScalingMode = ScalingMode.Fit,
)
