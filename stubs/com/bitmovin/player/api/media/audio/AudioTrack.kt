// Stand-in for the Bitmovin Player SDK (not served here): an audio track of a source.
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.quality.AudioQuality

data class AudioTrack(
    val url: String? = null,
    val label: String? = null,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
    val qualities: List<AudioQuality>? = null,
)
