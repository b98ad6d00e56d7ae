/*
 * Immutable data holder pairing an error event with a playback quality and a source, either of
 * which may be null.
 */
package retry

import com.bitmovin.player.api.source.Source
import event.ErrorEvent
import quality.PlaybackQuality

data class RetryPlaybackContext(
  val errorEvent: ErrorEvent,
  val playbackQuality: PlaybackQuality?,
  val source: Source?
)
