// Stand-in for the NPAW (Youbora) SDK's Bitmovin adapters (not served here): they turn the
// player's events into the view's start, join, pause, buffer, seek, error and stop.
package com.npaw.bitmovin

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.npaw.analytics.video.AdAdapter
import com.npaw.analytics.video.PlayerAdapter

class BitmovinAdapter(player: Player) : PlayerAdapter<Player>(player) {
    private val onPlay: (PlayerEvent.Play) -> Unit = { listener?.fireStart(); listener?.fireResume() }
    private val onPlaying: (PlayerEvent.Playing) -> Unit = { listener?.fireJoin() }
    private val onPaused: (PlayerEvent.Paused) -> Unit = { listener?.firePause() }
    private val onStallStarted: (PlayerEvent.StallStarted) -> Unit = { listener?.fireBufferBegin() }
    private val onStallEnded: (PlayerEvent.StallEnded) -> Unit = { listener?.fireBufferEnd() }
    private val onSeek: (PlayerEvent.Seek) -> Unit = { listener?.fireSeekBegin() }
    private val onSeeked: (PlayerEvent.Seeked) -> Unit = { listener?.fireSeekEnd() }
    private val onError: (PlayerEvent.Error) -> Unit = { listener?.fireError(it.code.value.toString(), it.message) }
    private val onSourceError: (SourceEvent.Error) -> Unit = { listener?.fireError(it.code.value.toString(), it.message) }
    private val onFinished: (PlayerEvent.PlaybackFinished) -> Unit = { listener?.fireStop() }
    private val onUnloaded: (SourceEvent.Unloaded) -> Unit = { listener?.fireStop() }

    override fun registerListeners() {
        player.on(PlayerEvent.Play::class, onPlay)
        player.on(PlayerEvent.Playing::class, onPlaying)
        player.on(PlayerEvent.Paused::class, onPaused)
        player.on(PlayerEvent.StallStarted::class, onStallStarted)
        player.on(PlayerEvent.StallEnded::class, onStallEnded)
        player.on(PlayerEvent.Seek::class, onSeek)
        player.on(PlayerEvent.Seeked::class, onSeeked)
        player.on(PlayerEvent.Error::class, onError)
        player.on(SourceEvent.Error::class, onSourceError)
        player.on(PlayerEvent.PlaybackFinished::class, onFinished)
        player.on(SourceEvent.Unloaded::class, onUnloaded)
    }

    override fun unregisterListeners() {
        player.off(onPlay)
        player.off(onPlaying)
        player.off(onPaused)
        player.off(onStallStarted)
        player.off(onStallEnded)
        player.off(onSeek)
        player.off(onSeeked)
        player.off(onError)
        player.off(onSourceError)
        player.off(onFinished)
        player.off(onUnloaded)
    }
}

/**
 * Only ad start and stop are reported here, while the NPAW ad adapter also reports ad breaks,
 * skips, clicks and errors.
 */
class BitmovinAdAdapter(player: Player) : AdAdapter<Player>(player) {
    private val onAdStarted: (PlayerEvent.AdStarted) -> Unit = { listener?.fireAdStart() }
    private val onAdFinished: (PlayerEvent.AdFinished) -> Unit = { listener?.fireAdStop() }

    override fun registerListeners() {
        player.on(PlayerEvent.AdStarted::class, onAdStarted)
        player.on(PlayerEvent.AdFinished::class, onAdFinished)
    }

    override fun unregisterListeners() {
        player.off(onAdStarted)
        player.off(onAdFinished)
    }
}
