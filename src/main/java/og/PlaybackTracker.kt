package og

import app.player.GeneralPlayerError
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The player screen's listeners: each takes one player event and writes what it means into the
 * view model's state. Times from the player are seconds; the state keeps milliseconds.
 */
class PlaybackTracker(private val viewModel: PlayerViewModel) {
    private val player get() = viewModel.eventEmitter

    fun onReady(event: PlayerEvent.Ready) {
        val player = player
        val durationMs = if (player.isLive) 0L else (player.duration * 1000).toLong()
        viewModel.playerState.update { state ->
            state.copy(
                isLoading = false,
                isLive = state.isLive || player.isLive,
                duration = durationMs,
                audioTracks = player.availableAudio.map { (it.label ?: it.language ?: it.id) to it.id },
                selectedAudio = player.audio?.id,
                subtitleTracks = player.availableSubtitles,
                selectedSubtitle = player.subtitle?.id,
                qualities = player.availableVideoQualities,
            )
        }
        viewModel.playerSeekbarState.update { it.copy(duration = durationMs.toFloat(), durationText = formatTime(durationMs)) }
        updatePosition(player.currentTime)
    }

    /** The first Ready of the screen: watch time counts from here. */
    fun onReadyOnce(event: PlayerEvent.Ready) {
        viewModel.playerState.update { it.copy(startTime = System.currentTimeMillis()) }
    }

    fun onPlay(event: PlayerEvent.Play) {
        viewModel.playerState.update { it.copy(isPlaying = true) }
        viewModel.playerSeekbarState.update { it.copy(isPlaying = true) }
    }

    fun onPlaying(event: PlayerEvent.Playing) {
        viewModel.playerState.update { it.copy(isPlaying = true, isLoading = false, isBuffering = false) }
        viewModel.playerSeekbarState.update { it.copy(isPlaying = true) }
        // The controls that show while loading go away once the video runs.
        if (viewModel.playerState.value.showControls) viewModel.scheduleHideControls()
    }

    fun onPaused(event: PlayerEvent.Paused) {
        viewModel.playerState.update { it.copy(isPlaying = false) }
        viewModel.playerSeekbarState.update { it.copy(isPlaying = false) }
        updatePosition(event.time)
    }

    fun onTimeProgress(event: PlayerEvent.TimeChanged) {
        updatePosition(event.time)
        viewModel.onPositionChanged(event.time.toLong())
    }

    fun onSeek(event: PlayerEvent.Seek) {
        viewModel.playerState.update { it.copy(isBuffering = true) }
    }

    fun onSeeked(event: PlayerEvent.Seeked) {
        viewModel.playerState.update { it.copy(isBuffering = false) }
        updatePosition(player.currentTime)
    }

    fun onStallStarted(event: PlayerEvent.StallStarted) {
        viewModel.playerState.update { it.copy(isBuffering = true) }
    }

    fun onStallEnded(event: PlayerEvent.StallEnded) {
        viewModel.playerState.update { it.copy(isBuffering = false) }
    }

    fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        viewModel.playerState.update { it.copy(isPlaying = false) }
        viewModel.onPlaybackFinished()
    }

    fun onWarning(event: PlayerEvent.Warning) {
        Timber.w("Player warning %s: %s", event.code, event.message)
    }

    fun onError(event: PlayerEvent.Error) {
        Timber.e("Player error %s: %s", event.code, event.message)
        viewModel.showError(GeneralPlayerError)
    }

    fun onAdStarted(event: PlayerEvent.AdStarted) {
        viewModel.playerState.update { it.copy(isAdPlaying = true, showControls = false) }
    }

    fun onAdFinished(event: PlayerEvent.AdFinished) {
        viewModel.playerState.update { it.copy(isAdPlaying = false) }
    }

    fun onAdBreakFinished(event: PlayerEvent.AdBreakFinished) {
        viewModel.playerState.update { it.copy(isAdPlaying = false) }
    }

    /** Writes [seconds] as the position into the state and the seek bar. */
    private fun updatePosition(seconds: Double) {
        val positionMs = (seconds * 1000).toLong()
        viewModel.playerState.update { it.copy(currentPosition = positionMs, isAtLivePoint = player.timeShift == 0.0) }
        viewModel.playerSeekbarState.update { it.copy(progress = positionMs.toFloat(), progressText = formatTime(positionMs)) }
    }

    companion object {
        /** "mm:ss", or "h:mm:ss" from an hour on. */
        fun formatTime(ms: Long): String {
            val total = (ms / 1000).coerceAtLeast(0)
            val hours = total / 3600
            val minutes = (total % 3600) / 60
            val seconds = total % 60
            return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%02d:%02d".format(minutes, seconds)
        }
    }
}
