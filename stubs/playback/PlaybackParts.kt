// Stand-in for Bitmovin Player SDK internals (not served here): the parts that drive local and
// remote (cast) playback. Each wraps the public player API of the stand-in SDK.
package playback

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source
import store.PlayerStore

/** Plays and pauses a player. */
open class PlaybackService(private val player: Player) {
    fun play() = player.play()
    fun pause() = player.pause()
}

/** The local (on-device) playback service. */
class LocalPlaybackService(player: Player) : PlaybackService(player)

/** The local (on-device) player. */
class LocalPlayer(val player: Player) {
    val isPlaying: Boolean get() = player.isPlaying
    val currentTime: Double get() = player.currentTime
    fun seek(time: Double) = player.seek(time)
    fun timeShift(offset: Double) = player.timeShift(offset)
}

/** The cast receiver's stream: whether it is live. */
class RemoteStream(private val player: Player) {
    val isLive: Boolean get() = player.isLive
}

/** The cast receiver's player. */
class RemotePlayer(val player: Player) {
    val stream = RemoteStream(player)
    val currentTime: Double get() = player.currentTime
}

/** The source the player is on and where in it. */
class SourceProvider(private val player: Player) {
    fun currentSource(): Source? = player.source
    fun currentPosition(): Double = player.currentTime
}

/** The playback speed of a player; the speed menu of the UI changes it. */
class PlaybackSpeedController(private val player: Player) {
    var playbackSpeed: Float
        get() = player.playbackSpeed
        set(value) {
            player.playbackSpeed = value
        }

    companion object {
        fun onPlaybackSpeedChanged(controller: PlaybackSpeedController, event: T9.f_2) {
            controller.playbackSpeed = event.to
        }
    }
}

/**
 * Reloads the remote (cast) source when asked while the receiver plays; [reloadSource] loads it
 * again at a time (seconds), playing or not.
 */
class RemoteSourceHandler(
    val store: PlayerStore,
    private val reloadSource: (time: Double, play: Boolean) -> Unit,
) {
    /** Set once the handler no longer belongs to a session. */
    var isDetached = false

    /** A reload waits for the receiver to play. */
    var needsReload = false

    fun reload(time: Double, play: Boolean) = reloadSource(time, play)
}
