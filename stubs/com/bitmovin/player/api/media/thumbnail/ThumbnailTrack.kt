// Stand-in for the Bitmovin Player SDK (not served here): a WebVTT thumbnail track of a source.
package com.bitmovin.player.api.media.thumbnail

data class ThumbnailTrack(
    val url: String,
    val id: String = url,
    val isDefault: Boolean = false,
)
