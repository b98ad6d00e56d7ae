/*
 * Routes a single-argument callback to one of several receivers, chosen by kind. The constructor
 * pairs a kind with the receiver it expects, and invoke casts both the receiver and the argument
 * to the types that kind needs. Kinds 0 to 18 forward player events to a PlayerAdapter. Kinds 19
 * and 20 pass ad break events to an AdEventHandler, 21 to 26 set or clear the active source, and
 * 27 and 28 post a ViewTask to a shutter view. Any other kind handles form events. A kind paired
 * with the wrong receiver or argument throws a ClassCastException.
 */
package telemetry.handlers

import F7.G_2
import F7.H0_2
import F7.K0_2
import F7.P_2
import F7.R0_2
import F7.T_2
import F7.a0_2
import F7.i
import F7.p
import analyticsutil.LogConfig
import android.util.Log
import android.view.View
import form.FormEvent
import form.FormViewModel
import form.InputChanged
import form.SubmitForm
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.update
import loglevel.LogLevel
import playerview.ActiveSourceHolder
import playerview.ShutterViewController
import uitasks.ViewTask
import validation.validateRules

class PlayerCallbackRef(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val receiver = target
        when (kind) {
            0 -> (receiver as PlayerAdapter).handleTimeChanged(p1 as R0_2)
            1 -> (receiver as PlayerAdapter).handlePlay()
            2 -> (receiver as PlayerAdapter).handleSeek(p1 as H0_2)
            3 -> (receiver as PlayerAdapter).handleSeeked()
            4 -> {
                val event = p1 as G_2
                val adapter = receiver as PlayerAdapter
                // The log line is written only at the DEBUG level; the error is mapped and handled
                // at every level.
                if (LogConfig.level == LogLevel.DEBUG) {
                    Log.d("BitmovinPlayerAdapter", "onPlayerError")
                }
                adapter.handleError(adapter.errorMapper.fromPlayerError(event))
            }
            5 -> {
                val event = p1 as K0_2
                val adapter = receiver as PlayerAdapter
                if (LogConfig.level == LogLevel.DEBUG) {
                    Log.d("BitmovinPlayerAdapter", "onSourceError")
                }
                adapter.handleError(adapter.errorMapper.fromSourceError(event))
            }
            6 -> {
                val adapter = receiver as PlayerAdapter
                if (LogConfig.level == LogLevel.DEBUG) {
                    Log.d("BitmovinPlayerAdapter", "On Source Loaded")
                }
                // Clearing isSourceLoading is the only effect of a loaded source.
                adapter.isSourceLoading = false
            }
            7 -> {
                val adapter = receiver as PlayerAdapter
                // A failure while reading the position or changing state is logged to Sentry and
                // does not propagate from this callback; elapsedTime is reset to 0 only after a
                // successful transition.
                try {
                    val stateMachine = adapter.stateMachine
                    val position = adapter.currentPosition()
                    stateMachine.transitionState(PlayerState.READY, position)
                    stateMachine.elapsedTime = 0L
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("BitmovinPlayerAdapter", e.message, e)
                }
            }
            8 -> (receiver as PlayerAdapter).handlePaused()
            9 -> (receiver as PlayerAdapter).handlePlaying()
            10 -> (receiver as PlayerAdapter).handleVideoQualityChanged(p1 as a0_2)
            11 -> (receiver as PlayerAdapter).handleStallStarted()
            12 -> (receiver as PlayerAdapter).handleStallEnded()
            13 -> (receiver as PlayerAdapter).handlePlaybackFinished()
            14 -> (receiver as PlayerAdapter).handleAudioChanged(p1 as T_2)
            15 -> (receiver as PlayerAdapter).handleSubtitleChanged()
            16 -> (receiver as PlayerAdapter).handleMuted()
            17 -> (receiver as PlayerAdapter).handleUnmuted()
            18 -> (receiver as PlayerAdapter).handleDestroy()
            19 -> (receiver as AdEventHandler).onAdBreakEvent(p1 as P_2)
            20 -> (receiver as AdEventHandler).onAdBreakEvent(p1 as P_2)
            // Kinds 21 and 24 take the new source from the event, and the other source kinds clear
            // it.
            21 -> (receiver as ActiveSourceHolder).activeSource = (p1 as p).i
            22 -> (receiver as ActiveSourceHolder).activeSource = null
            23 -> (receiver as ActiveSourceHolder).activeSource = null
            24 -> (receiver as ActiveSourceHolder).activeSource = (p1 as p).i
            25 -> (receiver as ActiveSourceHolder).activeSource = null
            26 -> (receiver as ActiveSourceHolder).activeSource = null
            27 -> {
                val controller = receiver as ShutterViewController
                // The view is touched only when the controller does not require it to stay visible
                // and it is not already INVISIBLE, so a repeated event posts no extra task.
                if (!controller.shouldKeepVisible()) {
                    val view = controller.shutterView
                    if (view != null && view.visibility != View.INVISIBLE) {
                        // Posting runs the ViewTask later from the view's message queue instead of
                        // inside this callback.
                        view.post(ViewTask(view, 1))
                    }
                }
            }
            28 -> {
                val controller = receiver as ShutterViewController
                if (!controller.shouldKeepVisible()) {
                    val view = controller.shutterView
                    if (view != null && view.visibility != View.INVISIBLE) {
                        view.post(ViewTask(view, 1))
                    }
                }
            }
            else -> {
                // Any kind not listed, for example 29, is treated as a form event for a
                // FormViewModel.
                val event = p1 as FormEvent
                val viewModel = receiver as FormViewModel
                if (event is InputChanged) {
                    val field = event.value
                    val text = field.text
                    // With no rules, all() is true, so any text counts as valid; every input
                    // change also clears the earlier error and the loading flag.
                    val results = validateRules(text, viewModel.state.value.rules)
                    // The input is valid only when every rule passes.
                    val valid = results.all { it.second }
                    viewModel.mutableState.update {
                        it.copy(
                            input = text,
                            inputField = field,
                            isValid = valid,
                            error = null,
                            ruleResults = results,
                            isLoading = false,
                            isSubmitEnabled = valid,
                        )
                    }
                } else if (event is SubmitForm) {
                    // The id is read before launching, so the submit uses the id current when the
                    // event arrived.
                    val id = viewModel.state.value.id
                    viewModel.launchInScope { viewModel.submit(id) }
                }
            }
        }
    }
}
