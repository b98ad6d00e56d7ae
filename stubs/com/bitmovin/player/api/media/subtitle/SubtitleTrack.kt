// Stand-in for the Bitmovin Player SDK (not served here): a subtitle track of a source.
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole

data class SubtitleTrack(
    val url: String? = null,
    val mimeType: String? = null,
    val label: String? = null,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val isForced: Boolean = false,
    val roles: List<MediaTrackRole> = emptyList(),
)
