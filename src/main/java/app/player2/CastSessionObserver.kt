/*
 * Keeps the source active during a cast session and clears it when the player emits a cast-stopped
 * event. The handler is subscribed at construction, so dispose must be called to remove that
 * subscription.
 */
package app.player2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import core.Disposable
import event.UiEventEmitterImpl
import playlist.PlaylistTransitioningService

class CastSessionObserver(
  val eventEmitter: UiEventEmitterImpl,
  val playlistTransitioningService: PlaylistTransitioningService,
) : Disposable {
  var activeSource: Source? = null

  init {
    eventEmitter.subscribe(PlayerEvent.CastStopped::class, ::onCastStopped)
  }

  fun onCastStopped(event: PlayerEvent.CastStopped) {
    val source = activeSource
    activeSource = null
    val sourceId = playlistTransitioningService.store.playbackState.sourceId.flow.value
  }

  override fun dispose() {
    eventEmitter.unsubscribe(::onCastStopped)
  }

}
