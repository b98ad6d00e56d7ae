// Stand-in for the Bitmovin Player SDK (not served here): one audio rendition.
package com.bitmovin.player.api.media.audio.quality

data class AudioQuality(
    val id: String,
    val label: String?,
    val bitrate: Int,
    val codec: String? = null,
)
