// Stand-in for the Bitmovin Player SDK (not served here): player settings.
package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.ui.StyleConfig

data class PlaybackConfig(
    /** Start playing as soon as a loaded source is ready. */
    val isAutoplayEnabled: Boolean = false,
    val isMuted: Boolean = false,
)

data class PlayerConfig(
    /** Licence key; the stand-in checks none. */
    val key: String? = null,
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
    /** The web UI's look, buffer, live and licence-check settings, which the web UI is sent. */
    val styleConfig: StyleConfig = StyleConfig(),
    val bufferConfig: BufferConfig = BufferConfig(),
    val liveConfig: LiveConfig = LiveConfig(),
    val licensingConfig: LicensingConfig = LicensingConfig(),
    /** The ad breaks to play; the stand-in plays a pre-roll ("pre") before the first content. */
    val advertisingConfig: AdvertisingConfig = AdvertisingConfig(),
)
