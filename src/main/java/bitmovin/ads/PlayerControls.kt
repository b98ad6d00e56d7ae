/*
 * Groups store, event emitter, playback time and playback service dependencies so AdContext holds
 * them as one controls value.
 */
package bitmovin.ads

import store.Store
import time.PlaybackTimeProvider
import emitter.UiEventEmitterImpl
import playback.PlaybackService

class PlayerControls(
    val store: Store,
    val eventEmitter: UiEventEmitterImpl,
    val playbackTimeProvider: PlaybackTimeProvider,
    val playbackService: PlaybackService,
)
