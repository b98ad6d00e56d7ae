// Stand-in for the Bitmovin Analytics SDK (not served here): the collector's adapters that turn
// player events into the state changes of an analytics session. Samples are kept in memory and
// sent nowhere.
package telemetry.handlers

import adsession.AdBreakData
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import mapping.AnalyticsError
import mapping.ErrorMapper
import tracking.TrackedEvent

/** The states of an analytics session. */
enum class CollectorState { SETUP, STARTUP, READY, PLAYING, PAUSE, QUALITYCHANGE, BUFFERING, SEEKING, AD, ERROR, MUTING, SOURCE_CHANGED, END }

/**
 * The session's state machine: each change closes the time spent in the previous state
 * ([elapsedTime], ms) as a sample.
 */
class CollectorStateMachine {
    var state: CollectorState = CollectorState.SETUP
        private set

    /** Time (ms) spent in the current state, as last measured. */
    var elapsedTime: Long = 0L

    private var enteredAt = System.currentTimeMillis()

    /** Closed states: state, time spent (ms) and the playback position (ms) at the change. */
    val samples = mutableListOf<Triple<CollectorState, Long, Long>>()

    /** Moments recorded besides the state changes, with their timestamps. */
    val events = mutableListOf<Pair<TrackedEvent, Long>>()

    fun transitionState(target: CollectorState, position: Long) {
        val now = System.currentTimeMillis()
        elapsedTime = now - enteredAt
        samples += Triple(state, elapsedTime, position)
        state = target
        enteredAt = now
    }

    fun record(event: TrackedEvent, timestamp: Long) {
        events += event to timestamp
    }
}

/** What both adapters keep of a player: its session and the errors reported. */
abstract class CollectorAdapter(val player: Player) {
    val stateMachine = CollectorStateMachine()
    val errors = mutableListOf<AnalyticsError>()
    val errorMapper = ErrorMapper

    /** Playback position, ms. */
    fun currentPosition(): Long = (player.currentTime * 1000).toLong()

    fun currentTimestamp(): Long = System.currentTimeMillis()

    protected fun enter(state: CollectorState) = stateMachine.transitionState(state, currentPosition())

    fun reportError(error: AnalyticsError) {
        errors += error
        enter(CollectorState.ERROR)
    }
}

/** The collector adapter of the Bitmovin player (one collector version). */
class BitmovinPlayerAdapter(player: Player) : CollectorAdapter(player) {
    /** The session's sample tracker. */
    val tracker: CollectorStateMachine get() = stateMachine
    var droppedFrameCount = 0
    var isLoadingSource = true

    fun onPlaybackFinished() = enter(CollectorState.END)
    fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        if (stateMachine.state == CollectorState.STARTUP || stateMachine.state == CollectorState.READY) enter(CollectorState.PLAYING)
    }
    fun onAudioPlaybackQualityChanged(event: PlayerEvent.AudioPlaybackQualityChanged) = enter(CollectorState.QUALITYCHANGE)
    fun onVideoPlaybackQualityChanged(event: PlayerEvent.VideoPlaybackQualityChanged) = enter(CollectorState.QUALITYCHANGE)
    fun onSubtitleChanged(event: SourceEvent.SubtitleChanged) = Unit
    fun onUnmuted() = enter(CollectorState.MUTING)
    fun onDestroy() = enter(CollectorState.END)
    fun onAdBreakFinished() = enter(CollectorState.PAUSE)
    fun onStallStarted() = enter(CollectorState.BUFFERING)
    fun onStallEnded() = enter(if (player.isPlaying) CollectorState.PLAYING else CollectorState.PAUSE)
    fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) = enter(CollectorState.SOURCE_CHANGED)
    fun onSourceUnloaded() = enter(CollectorState.END)
    fun onPlay() = enter(CollectorState.STARTUP)
    fun onPlaying() = enter(CollectorState.PLAYING)
    fun onPaused(event: PlayerEvent.Paused) = enter(CollectorState.PAUSE)
    fun onSeeked() = enter(if (player.isPlaying) CollectorState.PLAYING else CollectorState.PAUSE)
    fun onSeek() = enter(CollectorState.SEEKING)
    fun onReady() = enter(CollectorState.READY)
}

/** The collector adapter of the Bitmovin player (the other collector version). */
class PlayerAdapter(player: Player) : CollectorAdapter(player) {
    var isSourceLoading = true

    fun handleTimeChanged(event: PlayerEvent.TimeChanged) {
        if (stateMachine.state == CollectorState.STARTUP || stateMachine.state == CollectorState.READY) enter(CollectorState.PLAYING)
    }
    fun handlePlay() = enter(CollectorState.STARTUP)
    fun handleSeek(event: PlayerEvent.Seek) = enter(CollectorState.SEEKING)
    fun handleSeeked() = enter(if (player.isPlaying) CollectorState.PLAYING else CollectorState.PAUSE)
    fun handleError(error: AnalyticsError) = reportError(error)
    fun handlePaused() = enter(CollectorState.PAUSE)
    fun handlePlaying() = enter(CollectorState.PLAYING)
    fun handleVideoQualityChanged(event: PlayerEvent.VideoPlaybackQualityChanged) = enter(CollectorState.QUALITYCHANGE)
    fun handleStallStarted() = enter(CollectorState.BUFFERING)
    fun handleStallEnded() = enter(if (player.isPlaying) CollectorState.PLAYING else CollectorState.PAUSE)
    fun handlePlaybackFinished() = enter(CollectorState.END)
    fun handleAudioChanged(event: SourceEvent.AudioChanged) = enter(CollectorState.QUALITYCHANGE)
    fun handleSubtitleChanged() = Unit
    fun handleMuted() = enter(CollectorState.MUTING)
    fun handleUnmuted() = enter(CollectorState.MUTING)
    fun handleDestroy() = enter(CollectorState.END)
}

/** The collector's ad part: ad-break events become ad states of the session. */
class AdEventHandler(private val adapter: CollectorAdapter) {
    val adBreaks = mutableListOf<AdBreakData>()

    fun onAdBreakEvent(event: PlayerEvent) {
        adapter.stateMachine.transitionState(
            if (event is PlayerEvent.AdBreakStarted) CollectorState.AD else CollectorState.PLAYING,
            adapter.currentPosition(),
        )
    }
}

/** The collector's player states, under the name its adapters use. */
typealias PlayerState = CollectorState
