// Stand-in for the Bitmovin Player SDK (not served here): player settings.
package com.bitmovin.player.api

data class PlaybackConfig(
    /** Start playing as soon as a loaded source is ready. */
    val isAutoplayEnabled: Boolean = false,
    val isMuted: Boolean = false,
)

data class PlayerConfig(
    /** Licence key; the stand-in checks none. */
    val key: String? = null,
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
)
