/*
 * Moves playback between the local player and a cast receiver in response to player and cast
 * events. Waiting for a device records whether local playback was running and then pauses it. Cast
 * start loads the current source remotely with that flag, the local speed and a start time, and
 * cast stopping hands the remote position back to the local player. The three flags are state
 * shared between these handlers, so event order matters: wasPlaying only reflects the local player
 * if the waiting event came before cast start.
 */
package app.player2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.event.PrivateCastEvent
import event.CastEventEmitter
import event.UiEventEmitterImpl
import playback.LocalPlaybackService
import playback.LocalPlayer
import playback.RemotePlayer
import playback.SourceProvider
import playlist.Playlist
import position.PlaybackPosition
import status.PlaybackStates
import store.PlayerStore

class PlaybackController(
  val playerStore: PlayerStore,
  val eventEmitter: UiEventEmitterImpl,
  val sourceProvider: SourceProvider,
  val playlist: Playlist,
  val localPlaybackService: LocalPlaybackService,
  val localPlayer: LocalPlayer,
  val remoteSourceLoader: RemoteSourceLoader,
  val remotePlayer: RemotePlayer,
  val castEventEmitter: CastEventEmitter,
) {
  /**
   * When true, resumePlayback returns right after restarting local playback instead of also
   * aligning the local position with the remote one.
   */
  var resumeAfterPlay = false
  /**
   * Local playing state, captured before pausing and passed to the remote loader as its play
   * state; it stays false if cast starts without a waiting event.
   */
  var wasPlaying = false
  /**
   * Set once local playback reports Playing; until then loadRemoteSource takes its start time from
   * the source config and not from the local player.
   */
  var useCurrentTime = false

  /**
   * Player events come from the UI emitter, while the stopping event comes from the separate cast
   * emitter.
   */
  init {
    eventEmitter.subscribe(PlayerEvent.Playing::class, ::onPlaying)
    eventEmitter.subscribe(PlayerEvent.CastStarted::class, ::onCastStarted)
    eventEmitter.subscribe(PlayerEvent.CastWaitingForDevice::class, ::onCastWaitingForDevice)
    castEventEmitter.subscribe(PrivateCastEvent.CastStopping::class, ::onCastStopping)
  }

  private fun onPlaying(event: PlayerEvent.Playing) {
    useCurrentTime = true
  }

  private fun onCastStarted(event: PlayerEvent.CastStarted) {
    loadRemoteSource(this)
  }

  fun onCastWaitingForDevice(event: PlayerEvent.CastWaitingForDevice) {
    // Read before pausing, because after pause the local player would no longer report playing.
    wasPlaying = localPlayer.isPlaying
    localPlaybackService.pause()
  }

  private fun onCastStopping(event: PrivateCastEvent.CastStopping) {
    resumePlayback(this)
  }

  companion object {
    // Starts the remote source at the local position, or at the source's configured start offset.
    fun loadRemoteSource(it: PlaybackController) {
      val source = it.sourceProvider.currentSource()
      val playbackPosition = PlaybackPosition(it.sourceProvider.currentPosition())
      val playbackSpeed = it.localPlayer.player.playbackSpeed.toDouble()
      val playbackState = it.wasPlaying
      // Example: after a Playing event with the local player at 42s, the start time is 42; before
      // any Playing event, a start offset of 10 gives 10, while an End-referenced offset gives
      // null.
      val currentTime = if (it.useCurrentTime) {
        it.localPlayer.currentTime
      } else {
        val option = (source as Source?)?.config?.options
        if (option?.startOffsetTimelineReference == TimelineReferencePoint.End) null else option?.startOffset
      }
      it.remoteSourceLoader.load(playbackPosition, playbackSpeed, playbackState, startTime = currentTime)
    }

    fun resumePlayback(it: PlaybackController) {
      // Local playback restarts only if the store says playing and the cast state is not paused;
      // unless resumeAfterPlay is set, the position is still aligned below.
      if (PlaybackStates.isPlaying(it.playerStore.playbackState.status.flow.value) && !it.playerStore.castState.isPaused.flow.value) {
        it.localPlaybackService.play()
        if (it.resumeAfterPlay) return
      }

      val source = it.sourceProvider.currentSource()
      // Branches one and three both match a live stream whatever the source, so live streams
      // always copy the remote time shift. For other streams, with no current source the local
      // player seeks to the remote time, and otherwise the playlist transitions to the source at
      // that time.
      when {
        source == null && it.remotePlayer.stream.isLive -> it.localPlayer.timeShift(it.remotePlayer.player.timeShift)
        source == null -> it.localPlayer.seek(it.remotePlayer.currentTime)
        it.remotePlayer.stream.isLive -> it.localPlayer.timeShift(it.remotePlayer.player.timeShift)
        else -> it.playlist.transitionTo(source, it.remotePlayer.currentTime)
      }
    }
  }
}
