package og

import app.player.QualitySelection
import app.player.QualityTrack
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.coroutines.flow.update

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
                qualitySelection = qualitySelection(player.availableVideoQualities, state.qualitySelection.showDialog),
            )
        }
        viewModel.playerSeekbarState.update { it.copy(duration = durationMs.toFloat(), durationText = formatTime(durationMs)) }
        updatePosition(player.currentTime)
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

    /** Writes [seconds] as the position into the state and the seek bar. */
    private fun updatePosition(seconds: Double) {
        val positionMs = (seconds * 1000).toLong()
        viewModel.playerState.update { it.copy(currentPosition = positionMs, isAtLivePoint = player.timeShift == 0.0) }
        viewModel.playerSeekbarState.update { it.copy(progress = positionMs.toFloat(), progressText = formatTime(positionMs)) }
    }

    /**
     * The settings of a source with [qualities]: automatic choice, and the button shown when
     * there is more than one option to choose from (audio, subtitles or quality).
     */
    private fun qualitySelection(qualities: List<VideoQuality>, showDialog: Boolean) = QualitySelection(
        tracks = qualities.map { QualityTrack(it.id, it.label ?: "${it.bitrate / 1000} kbps", it.bitrate) },
        bitmovinTracks = qualities,
        showButton = qualities.size > 1 || player.availableAudio.size > 1 || player.availableSubtitles.isNotEmpty(),
        showDialog = showDialog,
    )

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
