/*
 * Routes one callback to one of many handlers, chosen by handlerIndex, so a single
 * function-reference class can serve ad clicks, color and status selections, and many player and
 * source events. Each instance is built with the usual FunctionReferenceImpl arguments plus the
 * index. invoke casts the event and the bound receiver to the types that index expects, then calls
 * into that receiver. Index 0 goes to a SignInRoute's ad consumer and event emitter, 1 and 2 go to
 * view models, and 3 through 28 plus the fallback go to a BitmovinPlayerAdapter. A receiver of the
 * wrong type, or an event of the wrong type where the index casts it, throws ClassCastException
 * out of invoke.
 */
package bitmovin.ads

import adevents.AdClickedAction
import analytics.AnalyticsHolder
import android.util.Log
import androidx.lifecycle.viewModelScope
import color.ColorSelected
import color.ColorViewModel
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import config.LogConfig
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import logging.LogLevel
import mapping.ErrorMapper
import status.StatusSelected
import status.StatusViewModel
import telemetry.handlers.BitmovinPlayerAdapter
import tracking.TrackedEvent

/**
 * Extends FunctionReferenceImpl so the bound receiver passed in is readable as receiver inside
 * invoke; the other reference arguments are used only by the superclass constructor.
 */
class CallbackDispatcher(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val handlerIndex: Int, // to decide which handler to call
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any) -> Any? {
    /**
     * Handlers run synchronously on the calling thread, except the view-model updates of indexes 1
     * and 2, which are launched as coroutines.
     */
    @Suppress("LongMethod")
    override fun invoke(event: Any) {
        // Indexes 26, 27 and 28 repeat the handling of 3, 4 and 5, and every index outside 0 to 28
        // falls to the else branch, which repeats index 6.
        when (handlerIndex) {
            0 -> {
                (event as Ad).let { ad ->
                    with(receiver as SignInRoute) {
                        // Nothing happens, not even a warning, when either the consumer reference
                        // or the emitter reference yields null.
                        adEventConsumerRef.get()?.let { controller ->
                            eventEmitterRef.get()?.let { eventEmitter ->
                                if (controller.activeAd?.id != ad.id) {
                                    // A click on an ad that is not the consumer's active one,
                                    // including when activeAd is null and the clicked ad has an
                                    // id, is only logged as a warning; it is neither consumed nor
                                    // emitted.
                                    AnalyticsHolder.warn(
                                        eventEmitter,
                                        "Clicked ad ${ad.id} is not active"
                                    )
                                } else {
                                    // The consumer receives the click before UI listeners get the
                                    // AdClicked event carrying the ad's click-through URL.
                                    controller.consume(AdClickedAction(ad))
                                    eventEmitter.emit(PlayerEvent.AdClicked(ad.clickThroughUrl))
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                (event as ColorSelected).let { param ->
                    (receiver as ColorViewModel).let { viewModel ->
                        if (param is ColorSelected) {
                            viewModel.resetState()
                            // resetState finishes first and synchronously; applyColor then runs in
                            // viewModelScope, so it is cancelled if the view model is cleared
                            // before it completes.
                            viewModel.viewModelScope.launch {
                                viewModel.applyColor(param.r, param.g, param.b)
                            }
                        }
                    }
                }
            }
            2 -> {
                (event as StatusSelected).let { param ->
                    (receiver as StatusViewModel).let { viewModel ->
                        if (param is StatusSelected) {
                            viewModel.resetState()
                            // Same order as the color case: state is reset at once, and the status
                            // update runs later in viewModelScope.
                            viewModel.viewModelScope.launch {
                                viewModel.updateStatus(param.status)
                            }
                        }
                    }
                }
            }
            3 -> {
                (event as PlayerEvent.PlaybackFinished)
                // The cast only checks the event type; the event itself is not passed to
                // onPlaybackFinished.
                with(receiver as BitmovinPlayerAdapter) { onPlaybackFinished() }
            }
            4 -> {
                (event as PlayerEvent.TimeChanged).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onTimeChanged(rocket) }
                }
            }
            5 -> {
                (event as PlayerEvent.AudioPlaybackQualityChanged).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onAudioPlaybackQualityChanged(rocket) }
                }
            }
            6 -> {
                (event as PlayerEvent.DroppedVideoFrames).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) {
                        // The count is a running total, so with droppedFrameCount at 10 and an
                        // event reporting 3 dropped frames it becomes 13. Any exception from the
                        // update is logged through SentryLogcatAdapter and not rethrown.
                        try {
                            droppedFrameCount += rocket.droppedFrames
                        } catch (e: Exception) {
                            SentryLogcatAdapter.e(
                                "BitmovinPlayerAdapter",
                                e.message,
                                e
                            )
                        }
                    }
                }
            }
            7 -> {
                (event as SourceEvent.SubtitleChanged).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onSubtitleChanged(rocket) }
                }
            }
            8 -> {
                // Like indexes 10, 16, 18 to 20 and 22 to 26, this one never reads event, so any
                // event type reaches the handler and only the receiver cast can fail.
                with(receiver as BitmovinPlayerAdapter) { onUnmuted() }
            }
            9 -> {
                (event as PlayerEvent.VideoPlaybackQualityChanged).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onVideoPlaybackQualityChanged(rocket) }
                }
            }
            10 -> {
                with(receiver as BitmovinPlayerAdapter) { onDestroy() }
            }
            11 -> {
                (event as PlayerEvent.Error).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) {
                        // The debug line is written only at DEBUG log level, but the mapped error
                        // is reported at every level.
                        if (LogConfig.level == LogLevel.DEBUG) {
                            Log.d(
                                "BitmovinPlayerAdapter",
                                "onPlayerError"
                            )
                        }
                        // Player errors pass through fromPlayerError and source errors at index 12
                        // through fromSourceError before reaching the same reportError call.
                        reportError(
                            ErrorMapper.fromPlayerError(rocket)
                        )
                    }
                }
            }
            12 -> {
                (event as SourceEvent.Error).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) {
                        if (LogConfig.level == LogLevel.DEBUG) {
                            Log.d(
                                "BitmovinPlayerAdapter",
                                "onSourceError"
                            )
                        }
                        reportError(
                            ErrorMapper.fromSourceError(rocket)
                        )
                    }
                }
            }
            13 -> {
                (event as SourceEvent.Loaded).also { rocket: SourceEvent.Loaded ->
                    with (receiver as BitmovinPlayerAdapter) {
                        if (LogConfig.level == LogLevel.DEBUG) {
                            Log.d (
                                "BitmovinPlayerAdapter",
                                "On Source Loaded",
                            )
                        }
                        // Clearing this flag is the only effect of a source load apart from the
                        // optional debug log.
                        isLoadingSource = false
                    }
                }
            }
            14 -> {
                (event as PlayerEvent.AdBreakStarted).also { rocket: PlayerEvent.AdBreakStarted ->
                    with(receiver as BitmovinPlayerAdapter) {
                        // Recording and the elapsed-time reset share one try block. If record
                        // throws, elapsedTime keeps its old value and the exception is only
                        // logged.
                        try {
                            tracker.record (
                                TrackedEvent.AD_BREAK_STARTED,
                                currentTimestamp(),
                            )
                            tracker.elapsedTime = 0L

                        } catch (e2: Exception) {
                            SentryLogcatAdapter.e (
                                "BitmovinPlayerAdapter",
                                e2.message,
                                e2
                            )
                        }
                    }
                }
            }
            15 -> {
                (event as PlayerEvent.AdBreakFinished).also { rocket: PlayerEvent.AdBreakFinished ->
                    with(receiver as BitmovinPlayerAdapter) {
                        onAdBreakFinished()
                    }
                }
            }
            16  -> {
                with(receiver as BitmovinPlayerAdapter) { onStallStarted() }
            }
            17 -> {
                (event as PlayerEvent.PlaylistTransition).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onPlaylistTransition(rocket) }
                }
            }
            18  -> {
                with(receiver as BitmovinPlayerAdapter) { onSourceUnloaded() }
            }
            19  -> {
                with(receiver as BitmovinPlayerAdapter) { onPlay() }
            }
            20  -> {
                with(receiver as BitmovinPlayerAdapter) { onPlaying() }
            }
            21 -> {
                (event as PlayerEvent.Paused).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onPaused(rocket) }
                }
            }
            22  -> {
                with(receiver as BitmovinPlayerAdapter) { onSeeked() }
            }
            23  -> {
                with(receiver as BitmovinPlayerAdapter) { onSeek() }
            }
            24  -> {
                with(receiver as BitmovinPlayerAdapter) { onReady() }
            }
            25  -> {
                with(receiver as BitmovinPlayerAdapter) { onStallEnded() }
            }
            26  -> {
                // Same call as index 3, but this index skips the PlaybackFinished cast, so any
                // event type is accepted.
                with(receiver as BitmovinPlayerAdapter) { onPlaybackFinished() }
            }
            27 -> {
                (event as PlayerEvent.TimeChanged).also { rocket: PlayerEvent.TimeChanged ->
                    with(receiver as BitmovinPlayerAdapter) { onTimeChanged(rocket) }
                }
            }
            28 -> {
                (event as PlayerEvent.AudioPlaybackQualityChanged).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) { onAudioPlaybackQualityChanged(rocket) }
                }
            }
            else -> {
                (event as PlayerEvent.DroppedVideoFrames).also { rocket ->
                    with(receiver as BitmovinPlayerAdapter) {
                        // Same handling as index 6. Every index without its own branch arrives
                        // here, so its event must be a PlayerEvent.DroppedVideoFrames.
                        try {
                            droppedFrameCount += rocket.droppedFrames
                        } catch (e: Exception) {
                            SentryLogcatAdapter.e(
                                "BitmovinPlayerAdapter",
                                e.message,
                                e
                            )
                        }
                    }
                }
            }
        }
    }

}
