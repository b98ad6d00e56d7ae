// Stand-in for the Bitmovin Player SDK (not served here): one video rendition.
package com.bitmovin.player.api.media.video.quality

data class VideoQuality(
    val id: String,
    val label: String?,
    val bitrate: Int,
    val codec: String? = null,
    val frameRate: Float = -1f,
    val width: Int = -1,
    val height: Int = -1,
)
