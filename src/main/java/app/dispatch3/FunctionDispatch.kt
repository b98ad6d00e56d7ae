/*
 * Adapts many bound member references to one one-argument function type. Each instance holds a
 * bound receiver and an integer kind, and invoke casts the receiver and the argument to whatever
 * that kind expects before running the matching branch. The branches cover several areas: OTP,
 * forgot-password, login and password-form view models, kinds 0 and 6 to 9, turn UI events into
 * state updates or started tasks. Session-replay kinds 11 to 14 forward or serialize events,
 * activity kinds 21 to 23 launch external apps or playback, and player kinds 24 onward react to
 * player callbacks. State changes use loops that reread the current value and retry until l
 * accepts the new one.
 */
package app.dispatch3

import F7.G_2
import F7.b
import F7.c
import F7.d
import F7.e
import F7.i
import F7.p
import F7.t0_2

import Se.J_2

import Ve.a
import Ve.l
import Ve.u0_2

import android.content.Intent
import android.os.Parcelable

import androidx.lifecycle.U_2

import app1001.common.domain.model.DownloadMedia
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.MpegStreamDetails
import app1001.common.domain.model.isp.ExternalAppMetadata
import app1001.common.domain.model.isp.ISPActivationState
import app1001.common.domain.model.login.App1001CustomEnv

import com.amplitude.android.sessionreplay.SessionReplay
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.google.android.exoplayer2.source.BehindLiveWindowException

import app.activation.events.ActivationToggleState

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.Deflater

import app.session.logging.Y_2
import app.session.logging.l0_2
import app.session.logging.m0_2

import mobile.app.Mobile1001Activity

import app.inject.MpegCastTask
import app.inject.SubscriptionRoute

import app.player.BehindLiveWindowError
import app.player.GeneralPlayerError
import app.player.PlayerErrorState
import app.player.PlayerEventTracker
import app.player.PlayerPresenterRef
import app.player.SettingsState

import accountotp.AccountOtpAttemptEvent
import accountotp.AccountOtpChangedEvent
import accountotp.AccountOtpEvent
import accountotp.AccountOtpState
import accountotp.AccountOtpViewModel
import accountotp.AccountResendTimerTask
import accountotp.ClearAccountOtpErrorEvent
import accountotp.ResendAccountOtpEvent
import accountotp.RestoreAccountTimerEvent
import accountotp.SubmitAccountOtpEvent
import accountotp.SubmitAccountOtpTask
import accountotp.VerifyAccountOtpEvent
import accountotp.VerifyAccountOtpTask

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher

import cast.CastViewModel
import castsession.CastConnectionState
import castsession.CastSessionInfo as CastState

import environment.EnvironmentRepository

import externalapps.ExternalApps

import forgotpassword.ForgotPasswordEvent
import forgotpassword.ForgotPasswordInputEvent
import forgotpassword.ForgotPasswordInputTask
import forgotpassword.ForgotPasswordRequestEvent
import forgotpassword.ForgotPasswordRequestTask
import forgotpassword.ForgotPasswordSubmitEvent
import forgotpassword.ForgotPasswordSubmitTask
import forgotpassword.ForgotPasswordViewModel

import hints.FieldHint

import launcher.ExternalAppLauncher

import login.LoginClearErrorEvent
import login.LoginClickEvent
import login.LoginEvent
import login.LoginInputEvent
import login.LoginInputTask
import login.LoginLinkEvent
import login.LoginLinkTask
import login.LoginOptionEvent
import login.LoginOptionTask
import login.LoginState
import login.LoginTask
import login.LoginViewModel
import login.SwitchEnvironmentEffect

import mediaassets.AssetUtils

import passwordform.PasswordChangedEvent
import passwordform.PasswordFormEvent
import passwordform.PasswordFormState
import passwordform.PasswordFormViewModel
import passwordform.PasswordSubmitEvent
import passwordform.PasswordSubmitTask

import passwordrules.PasswordRules

import playerstate.PlaybackState
import playerstate.PlayerState
import playerstate.ThemeState

import og.PlayerViewModel

import logging.ErrorReporter

import signupotp.ClearSignupOtpErrorEvent
import signupotp.ResendSignupOtpEvent
import signupotp.RestoreSignupTimerEvent
import signupotp.SignupOtpAttemptEvent
import signupotp.SignupOtpChangedEvent
import signupotp.SignupOtpEvent
import signupotp.SignupOtpState
import signupotp.SignupOtpViewModel
import signupotp.SignupResendTimerTask
import signupotp.SubmitSignupOtpEvent
import signupotp.SubmitSignupOtpTask
import signupotp.VerifySignupOtpEvent
import signupotp.VerifySignupOtpTask

import streamtype.LiveStreamType

import tracking.PlayerErrorTracker

import X0.a
import X0.b

import org.json.JSONObject

import timber.log.Timber
import timber.log.a
import timber.log.c

/**
 * Bound function reference whose [invoke] dispatches on [kind] to the referenced member of [receiver].
 */
class FunctionDispatch :
    kotlin.jvm.internal.FunctionReferenceImpl,
    wd.k_2<Any?, Any?> {
    /**
     * Picks the branch that invoke runs; it is a val, so an instance keeps the same branch for its
     * whole life and the receiver must match the type that branch casts to.
     */
    val kind: Int

    /**
     * The super call takes boundReceiver, owner, name and signature first and flags last.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        // The kind is not passed to the superclass, so the reference's name and signature describe
        // the target while kind alone drives dispatch.
        this.kind = kind
    }

    /**
     * Binds storeEvent on the given Y_2 as a one-argument reference with flags 0 and fixes kind to
     * 11, so invoke passes each argument through Yg.a_2.b0 before handing it to the receiver's a.
     */
    constructor(eventStore: Y_2?) : super(
        1,
        eventStore,
        Y_2::class.java,
        "storeEvent",
        "storeEvent(Lcom/amplitude/sessionreplay/transform/rrweb/RREvent;)V",
        0
    ) {
        // Kind 11 must match the branch in invoke that casts the receiver to Y_2, or invoke would
        // fail with a ClassCastException.
        this.kind = 11
    }

    /**
     * Most branches return Unit, but kinds 5 and 15 return true, kind 12 returns the JSON text
     * built from the deflated payload and kind 14 returns whatever eventToJson returns. Every
     * branch casts without checking, so a receiver or argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Handles signup OTP events: verify starts a task, resend restarts the countdown,
            // restore reapplies the remaining seconds, attempts are counted, text changes and
            // error clears rewrite uiState, and submit is tracked and then launched as a request.
            0 -> {
                val event = o as SignupOtpEvent
                val viewModel = this.receiver as SignupOtpViewModel
                if (event is VerifySignupOtpEvent) {
                    // Verification skips uiState entirely and only passes VerifySignupOtpTask with
                    // U_2.j(viewModel) to J_2.D.
                    J_2.D(U_2.j(viewModel), null, null, VerifySignupOtpTask(viewModel, event.otp, null), 3)
                } else {
                    val uiState = viewModel.uiState
                    // Events are compared with == against singleton objects and with is against
                    // classes carrying data such as otp.
                    if (event == ResendSignupOtpEvent) {
                        // Stops the running countdown before the state changes, so the old job
                        // cannot tick against the fresh value.
                        viewModel.timerJob?.cancel(null)
                        // Compare-and-set loops retry until the state update is applied
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    SignupOtpState.copyDefault(
                                        value as SignupOtpState, null, false, false, false, false, false, 0, true, 0,
                                        3695
                                    )
                                )
                            ) break
                        }
                        // Takes the number after the first update, so a remaining count is kept
                        // and 0 falls back to the configured timer: with resendSeconds 0 and
                        // resendOTPTimer 60 the countdown restarts at 60, while resendSeconds 25
                        // keeps 25.
                        val seconds = if ((uiState.value as SignupOtpState).resendSeconds == 0) {
                            viewModel.configProvider.getConfig().resendOTPTimer
                        } else {
                            (uiState.value as SignupOtpState).resendSeconds
                        }
                        // Writes the chosen seconds into the state with the flag that the first
                        // update set to true now passed as false.
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    SignupOtpState.copyDefault(
                                        value as SignupOtpState, null, false, false, false, false, false, seconds,
                                        false, 0, 3967
                                    )
                                )
                            ) break
                        }
                        // Cancels whatever timerJob holds right before it is overwritten, so a job
                        // stored since the first cancel is not left running without a reference.
                        viewModel.timerJob?.cancel(null)
                        val scope = U_2.j(viewModel)
                        val timerTask = SignupResendTimerTask(viewModel, null)
                        // Stores the new job in timerJob so the next resend can cancel it; it runs
                        // on viewModel.timerDispatcher, unlike the other tasks here, which pass
                        // null.
                        viewModel.timerJob = J_2.D(scope, viewModel.timerDispatcher, null, timerTask, 2)
                    } else if (event == RestoreSignupTimerEvent) {
                        // The restore step copies the current resendSeconds back into the state
                        // and changes nothing else, so a countdown interrupted elsewhere shows its
                        // remaining value again.
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    SignupOtpState.copyDefault(
                                        value as SignupOtpState, null, false, false, false, false, false,
                                        (uiState.value as SignupOtpState).resendSeconds, false, 0, 3967
                                    )
                                )
                            ) break
                        }
                    } else if (event is SignupOtpAttemptEvent) {
                        // Only the in-memory counter on the view model changes; uiState is left
                        // alone for attempt events.
                        viewModel.otpAttempts++
                    } else if (event is SignupOtpChangedEvent) {
                        // Puts the typed otp into the state, and because no other branch reads it,
                        // a later submit or verify uses the otp carried by its own event.
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    SignupOtpState.copyDefault(
                                        value as SignupOtpState, event.otp, false, false, false, false, false, 0,
                                        false, 0, 4094
                                    )
                                )
                            ) break
                        }
                    } else if (event == ClearSignupOtpErrorEvent) {
                        // Clears error fields with a mask different from the text-change update,
                        // and this update does not touch the otp text.
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    SignupOtpState.copyDefault(
                                        value as SignupOtpState, null, false, false, false, false, false, 0, false, 0,
                                        4091
                                    )
                                )
                            ) break
                        }
                    } else if (event is SubmitSignupOtpEvent) {
                        (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackEvent("otp_signup")
                        // The event is tracked before the request is launched, so it is logged
                        // even if the request later fails.
                        viewModel.launchRequest(SubmitSignupOtpTask(viewModel, event.otp, null))
                    }
                }
                Unit
            }

            // Kinds 1 and 3 run the same steps: only when z0.c_2.q returns false for the value
            // read through controller.b, s is set to false before r is called; otherwise nothing
            // changes.
            1 -> {
                val controller = this.receiver as d9.m_2
                if (!z0.c_2.q(controller.b.a().h.a.value as L9.a_2)) {
                    // s is assigned before r so that r sees the new value.
                    controller.s = false
                    controller.r()
                }
                Unit
            }

            // Kinds 2 and 4 do the same check as 1 and 3 but set s to true before calling r.
            2 -> {
                val controller = this.receiver as d9.m_2
                if (!z0.c_2.q(controller.b.a().h.a.value as L9.a_2)) {
                    controller.s = true
                    controller.r()
                }
                Unit
            }

            3 -> {
                val controller = this.receiver as d9.m_2
                if (!z0.c_2.q(controller.b.a().h.a.value as L9.a_2)) {
                    controller.s = false
                    controller.r()
                }
                Unit
            }

            4 -> {
                val controller = this.receiver as d9.m_2
                if (!z0.c_2.q(controller.b.a().h.a.value as L9.a_2)) {
                    controller.s = true
                    controller.r()
                }
                Unit
            }

            // Touches AdvertisingConfig.CREATOR and returns true no matter what the argument is;
            // kind 15 repeats this.
            5 -> {
                val creator: Parcelable.Creator<AdvertisingConfig> = AdvertisingConfig.CREATOR
                true
            }

            6 -> {
                // Handles account OTP events with the same steps as the signup branch, but with
                // AccountOtpState and different update masks. Here submit is checked before text
                // changes, and an attempt event updates nothing.
                val event = o as AccountOtpEvent
                val viewModel = this.receiver as AccountOtpViewModel
                // Verification hands VerifyAccountOtpTask to J_2.D without changing uiState first.
                if (event is VerifyAccountOtpEvent) {
                    J_2.D(U_2.j(viewModel), null, null, VerifyAccountOtpTask(viewModel, event.otp, null), 3)
                } else {
                    val uiState = viewModel.uiState
                    // Resend cancels the countdown, updates the state, picks the seconds, writes
                    // them and starts AccountResendTimerTask on timerDispatcher, in the same order
                    // as the signup branch.
                    if (event == ResendAccountOtpEvent) {
                        viewModel.timerJob?.cancel(null)
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    AccountOtpState.copyDefault(
                                        value as AccountOtpState, null, false, false, false, false, false, 0, true, 0,
                                        623
                                    )
                                )
                            ) break
                        }
                        // resendSeconds 0 falls back to the configured resendOTPTimer; any other
                        // value is kept, so a partial countdown carries over.
                        val seconds = if ((uiState.value as AccountOtpState).resendSeconds == 0) {
                            viewModel.configProvider.getConfig().resendOTPTimer
                        } else {
                            (uiState.value as AccountOtpState).resendSeconds
                        }
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    AccountOtpState.copyDefault(
                                        value as AccountOtpState, null, false, false, false, false, false, seconds,
                                        false, 0, 895
                                    )
                                )
                            ) break
                        }
                        viewModel.timerJob?.cancel(null)
                        val scope = U_2.j(viewModel)
                        val timerTask = AccountResendTimerTask(viewModel, null)
                        viewModel.timerJob = J_2.D(scope, viewModel.timerDispatcher, null, timerTask, 2)
                    } else if (event == RestoreAccountTimerEvent) {
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    AccountOtpState.copyDefault(
                                        value as AccountOtpState, null, false, false, false, false, false,
                                        (uiState.value as AccountOtpState).resendSeconds, false, 0, 895
                                    )
                                )
                            ) break
                        }
                    } else if (event is SubmitAccountOtpEvent) {
                        val otp = event.otp
                        (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackEvent("otp_signup")
                        // The otp comes from the submit event itself, not from uiState, so the
                        // typed text stored by change events is not what gets submitted.
                        viewModel.launchRequest(SubmitAccountOtpTask(viewModel, otp, null))
                    } else if (event !is AccountOtpAttemptEvent) {
                        // Reached only for events that are not attempt events; change and
                        // clear-error events rewrite uiState, and any other event falls through
                        // with no effect.
                        if (event is AccountOtpChangedEvent) {
                            while (true) {
                                val value = uiState.value
                                if (uiState.l(
                                        value,
                                        AccountOtpState.copyDefault(
                                            value as AccountOtpState, event.otp, false, false, false, false, false,
                                            0, false, 0, 1022
                                        )
                                    )
                                ) break
                            }
                        } else if (event == ClearAccountOtpErrorEvent) {
                            while (true) {
                                val value = uiState.value
                                if (uiState.l(
                                        value,
                                        AccountOtpState.copyDefault(
                                            value as AccountOtpState, null, false, false, false, false, false, 0,
                                            false, 0, 1019
                                        )
                                    )
                                ) break
                            }
                        }
                    }
                }
                Unit
            }

            // Routes forgot-password events. Submit goes through launchRequest, while input and
            // request events are passed to J_2.D with the view model's U_2.j value; any other
            // event does nothing.
            7 -> {
                val event = o as ForgotPasswordEvent
                val viewModel = this.receiver as ForgotPasswordViewModel
                if (event is ForgotPasswordSubmitEvent) {
                    viewModel.launchRequest(ForgotPasswordSubmitTask(viewModel, event.value, null))
                } else if (event is ForgotPasswordInputEvent) {
                    J_2.D(U_2.j(viewModel), null, null, ForgotPasswordInputTask(event.value, viewModel, null), 3)
                } else if (event is ForgotPasswordRequestEvent) {
                    // The request task is handed off before tracking, so the analytics event fires
                    // whatever the task's outcome.
                    J_2.D(U_2.j(viewModel), null, null, ForgotPasswordRequestTask(viewModel, event.value, null), 3)
                    (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackEvent("forgot_your_password")
                }
                Unit
            }

            // Handles login events. A click either switches the environment or, if the input is
            // valid, starts the login request, and the other events start their own tasks or clear
            // errors.
            8 -> {
                val event = o as LoginEvent
                val viewModel = this.receiver as LoginViewModel
                if (event == LoginClickEvent) {
                    // A fixed code typed into the username field switches the backend environment
                    if (((viewModel.stateFlow().a as u0_2<*>).value as LoginState).usernameField.a.b ==
                        "100110011001"
                    ) {
                        // Toggles between environments: if a custom environment is already stored,
                        // the effect asks for CLEAR_ENV, otherwise for STAGE_ENV, so entering the
                        // code twice switches back.
                        val env = if ((viewModel.environmentHolder.source as EnvironmentRepository).preferences
                                .hasCustomEnv().value as Boolean
                        ) {
                            App1001CustomEnv.CLEAR_ENV
                        } else {
                            App1001CustomEnv.STAGE_ENV
                        }
                        // The environment switch is sent as an effect and no login request runs
                        // for this click.
                        viewModel.sendEffect(SwitchEnvironmentEffect(env))
                    } else if (viewModel.isInputValid()) {
                        viewModel.launchRequest(LoginTask(viewModel, null))
                    }
                } else if (event is LoginInputEvent) {
                    // Text input is handled in LoginInputTask, so field updates don't happen
                    // synchronously inside invoke.
                    J_2.D(U_2.j(viewModel), null, null, LoginInputTask(event.value, viewModel, null), 3)
                } else if (event is LoginClearErrorEvent) {
                    // The loop rereads uiState on every retry, so a failed update is retried
                    // against the newest state.
                    while (true) {
                        val uiState = viewModel.uiState
                        val value = uiState.value
                        if (uiState.l(
                                value,
                                LoginState.copyDefault(value as LoginState, false, null, null, null, null, null, false, 2045)
                            )
                        ) break
                    }
                } else if (event is LoginOptionEvent) {
                    J_2.D(U_2.j(viewModel), null, null, LoginOptionTask(viewModel, event.value, null), 3)
                } else if (event is LoginLinkEvent) {
                    J_2.D(U_2.j(viewModel), null, null, LoginLinkTask(viewModel, event.value, null), 3)
                }
                Unit
            }

            // Handles password-form events: submit either starts the submit task or marks the
            // field invalid, and each change evaluates the rules and stores the text, the results
            // and their overall outcome.
            9 -> {
                val event = o as PasswordFormEvent
                val viewModel = this.receiver as PasswordFormViewModel
                val uiState = viewModel.uiState
                if (event is PasswordSubmitEvent) {
                    val state = uiState.value as PasswordFormState
                    // Uses the allRulesPassed flag stored by the last change event and does not
                    // check the rules again.
                    if (state.allRulesPassed) {
                        J_2.D(U_2.j(viewModel), null, null, PasswordSubmitTask(viewModel, state, null), 3)
                    } else {
                        // Failing rules leave the password untouched and set FieldHint.INVALID
                        // together with the first boolean set to true, so the form shows an error
                        // state.
                        while (true) {
                            val value = uiState.value
                            if (uiState.l(
                                    value,
                                    PasswordFormState.copyDefault(
                                        value as PasswordFormState, true, null, null, false, FieldHint.INVALID, null,
                                        false, 222
                                    )
                                )
                            ) break
                        }
                    }
                } else if (event is PasswordChangedEvent) {
                    val textFieldValue = event.value
                    val text = textFieldValue.a.b
                    // The rule list is read from the state flow returned by stateFlow(), while the
                    // update below goes to uiState.
                    val results = PasswordRules.evaluate(
                        text,
                        ((viewModel.stateFlow().a as u0_2<*>).value as PasswordFormState).rules
                    )
                    // Each result is a pair whose second item is a boolean: results of true, false
                    // give false, and an empty rule list gives true, because all() is true on
                    // empty input.
                    val allPassed = results.all { (it as Pair<*, *>).second as Boolean }
                    while (true) {
                        val value = uiState.value
                        // Stores the raw text, the full field value, the computed outcome and the
                        // per-rule results in one update, so they stay consistent with each other.
                        if (uiState.l(
                                value,
                                PasswordFormState.copyDefault(
                                    value as PasswordFormState, false, text, textFieldValue, allPassed, null, results,
                                    false, 144
                                )
                            )
                        ) break
                    }
                }
                Unit
            }

            10 -> o as Nothing

            11 -> {
                // Kind 11 is the only kind built by the second constructor; the event is converted
                // by Yg.a_2.b0 and passed to the receiver's a.
                val event = o as m0_2
                (this.receiver as Y_2).a.invoke(Yg.a_2.b0(event))
                Unit
            }

            // Serializes an event to JSON through the receiver's a, tags it with a "v" field,
            // compresses it with Deflater and returns the compressed bytes as a JSON string.
            12 -> {
                val event = o as m0_2
                val gson = (this.receiver as l0_2).a
                val eventJson = JSONObject(gson.toJson(event))
                // Every payload gets "v" set to "v1", replacing any "v" key the serialized event
                // already had.
                eventJson.put("v", "v1")
                val jsonString = eventJson.toString()
                val bytes = jsonString.toByteArray(Charset.forName("UTF-8"))
                // Deflate the payload and carry the raw bytes as an ISO-8859-1 JSON string
                val buffer = ByteArray(bytes.size * 4)
                // A single deflate call writes at most buffer.size bytes; even data that barely
                // compresses grows only slightly under deflate, so four times the input size
                // leaves room.
                val deflater = Deflater()
                deflater.setInput(bytes)
                deflater.finish()
                // deflate returns the number of bytes written, and that count is passed with the
                // buffer to jd.l.I0 to produce the bytes that are encoded.
                val compressed = jd.l.I0(0, deflater.deflate(buffer), buffer)
                // end releases the Deflater's native memory right away instead of waiting for
                // garbage collection.
                deflater.end()
                // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so no byte of
                // the compressed data is lost in the String.
                gson.toJson(String(compressed, StandardCharsets.ISO_8859_1))
            }

            // Passes the whole list to the session-replay background queue in one call; the cast
            // is unchecked, so a list with other element types only fails later, when an element
            // is used as m0_2.
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val events = o as List<m0_2>
                (this.receiver as SessionReplay).storeEventsForSessionInBackgroundQueue(events)
                Unit
            }

            // The only session-replay branch that returns a value: invoke returns the result of
            // eventToJson directly.
            14 -> {
                val event = o as m0_2
                (this.receiver as SessionReplay).eventToJson(event)
            }

            15 -> {
                val creator: Parcelable.Creator<AdvertisingConfig> = AdvertisingConfig.CREATOR
                true
            }

            // Kinds 16, 18 and 20 call e(true) on the receiver only when its a() returns true.
            16 -> {
                val adHandler = this.receiver as l9.h_2
                if (adHandler.a()) {
                    adHandler.e(true)
                }
                Unit
            }

            17 -> {
                val adHandler = this.receiver as l9.h_2
                val target = adHandler.a
                // Kinds 17 and 19 wrap the receiver's a field in l9.a_2 with argument 1 and post
                // it through b, so the work runs later rather than inside invoke.
                val task = l9.a_2(target, 1)
                adHandler.b.post(task)
                Unit
            }

            18 -> {
                val adHandler = this.receiver as l9.h_2
                if (adHandler.a()) {
                    adHandler.e(true)
                }
                Unit
            }

            19 -> {
                val adHandler = this.receiver as l9.h_2
                val target = adHandler.a
                val task = l9.a_2(target, 1)
                adHandler.b.post(task)
                Unit
            }

            20 -> {
                val adHandler = this.receiver as l9.h_2
                if (adHandler.a()) {
                    adHandler.e(true)
                }
                Unit
            }

            // Launches an external app from the given metadata, using the external URL held in the
            // current ISP activation state.
            21 -> {
                val metadata = o as ExternalAppMetadata
                val activity = this.receiver as Mobile1001Activity
                val externalUrl =
                    ((activity.mainViewModel().ispActivationState.a as u0_2<*>).value as ISPActivationState).externalUrl
                // runCatching swallows any exception from the launch, so a failed launch returns
                // Unit silently instead of reaching the caller.
                runCatching {
                    ExternalAppLauncher.launch(activity, metadata, externalUrl)
                }
                Unit
            }

            // Launches the default external app, with the argument as the URL; an empty string
            // falls back to the activation state's externalUrl, while any non-empty string is used
            // as it is.
            22 -> {
                val url = o as String
                val activity = this.receiver as Mobile1001Activity
                val metadata = ExternalApps.defaultMetadata
                val externalUrl = url.takeIf { it.isNotEmpty() }
                    ?: ((activity.mainViewModel().ispActivationState.a as u0_2<*>).value as ISPActivationState)
                        .externalUrl
                runCatching {
                    ExternalAppLauncher.launch(activity, metadata, externalUrl)
                }
                Unit
            }

            // Casts media when a cast session is connected and the media is not a download;
            // otherwise it tries to open the local player activity.
            23 -> {
                val media = o as Media
                val activity = this.receiver as Mobile1001Activity
                // Downloaded media never goes to the cast branch, even with a connected session.
                if ((((activity.castViewModelLazy.value as CastViewModel).castState.a as u0_2<*>).value as CastState)
                        .connectionState == CastConnectionState.CONNECTED &&
                    media !is DownloadMedia
                ) {
                    // Wide premium content only updates the activation toggle to true and neither
                    // casts nor routes to a subscription.
                    if (media.asset.premiumContentType.isWide) {
                        activity.mainViewModel().updateActivationToggle(ActivationToggleState(true))
                    } else {
                        val castViewModel = activity.castViewModelLazy.value as CastViewModel
                        val asset = media.asset
                        // Only Episode and Movie assets carry MPEG streaming details; any other
                        // asset type gets null and so always takes the subscription route.
                        val mpegStreamingDetails: MpegStreamDetails? = if (asset is Episode) {
                            asset.mpegStreamingDetails
                        } else if (asset is Movie) {
                            asset.mpegStreamingDetails
                        } else {
                            null
                        }
                        val assetCheck = AssetUtils.checkAsset(asset)
                        val starzplay = asset.premiumContentType.isStarzplay
                        // Both conditions are needed for the MPEG cast task: details present and
                        // the asset's isStarzplay flag set. Missing either one sends the media to
                        // SubscriptionRoute.
                        if (mpegStreamingDetails != null && starzplay) {
                            J_2.D(
                                U_2.h(activity), null, null,
                                MpegCastTask(activity, mpegStreamingDetails, assetCheck, castViewModel, media, null), 3
                            )
                        } else {
                            // The media is stored on the main view model before routing, so the
                            // subscription flow can find it afterwards.
                            activity.mainViewModel().pendingMedia = media
                            J_2.D(
                                U_2.h(activity), null, null,
                                SubscriptionRoute(media, activity, null, null, castViewModel, null), 3
                            )
                        }
                    }
                } else {
                    val theme = ((activity.mainViewModel().themeState.a as u0_2<*>).value as ThemeState).colors
                    // The player activity class is configured through manifest meta-data
                    val applicationInfo = activity.packageManager.getApplicationInfo(activity.packageName, 128)
                    val playerClassName = applicationInfo.metaData.getString("mobile.player.intent.LAUNCH_BITMOVIN")
                    // With no class name configured, or an empty one, nothing starts and the call
                    // ends silently.
                    if (!playerClassName.isNullOrEmpty()) {
                        val intent = Intent(activity, Class.forName(playerClassName))
                        intent.putExtra("KEY_ARG_MEDIA", media)
                        // The colors are copied into a HashMap, which is Serializable, so they can
                        // travel as an Intent extra.
                        intent.putExtra("KEY_ARG_THEME", HashMap(theme))
                        activity.startActivity(intent)
                    }
                }
                Unit
            }

            // Registers a PlayerEventTracker built from the presenter with argument 10 on the
            // shared dispatcher.
            24 -> {
                val presenterRef = this.receiver as PlayerPresenterRef
                val dispatcher = AnalyticsProvider.tracker()
                val tracker = PlayerEventTracker(presenterRef.presenter, 10)
                (dispatcher as CompositeEventDispatcher).track(tracker)
                Unit
            }

            25 -> {
                val presenterRef = this.receiver as PlayerPresenterRef
                val presenter = presenterRef.presenter
                // The progress job is cancelled and cleared first, so no progress update runs
                // after the state reset below.
                presenter.progressJob?.cancel(null)
                presenter.progressJob = null
                // Records presenter.player.isPlaying in the playback state and passes 0.0 for the
                // progress value.
                while (true) {
                    val playbackState = presenter.playbackState
                    val value = playbackState.value
                    if (playbackState.l(
                            value,
                            PlaybackState.copyDefault(value as PlaybackState, presenter.player.isPlaying, null, 0.0, 30)
                        )
                    ) break
                }
                // The same presenter is then updated through its PlayerViewModel playerState with
                // a fixed reset mask.
                val viewModel = presenter as PlayerViewModel
                while (true) {
                    val playerState = viewModel.playerState
                    val value = playerState.value
                    if (playerState.l(
                            value,
                            PlayerState.copyDefault(
                                value as PlayerState, 0, 0, 0, false, false, null, 0, 0, null, null, 0, null, 0,
                                null, false, false, false, false, 0, false, false, false, false, false, 0.0, 0, null,
                                null, null, null, null, false, null, null, null, null, false, false, false, false, null,
                                null, false, 0.0f, null, null, -1, 8387839
                            )
                        )
                    ) break
                }
                // Two trackers are registered in order, first with argument 2 and then with 3,
                // each through a fresh AnalyticsProvider.tracker() call.
                val dispatcher = AnalyticsProvider.tracker()
                val tracker = PlayerEventTracker(presenter, 2)
                (dispatcher as CompositeEventDispatcher).track(tracker)
                val secondDispatcher = AnalyticsProvider.tracker()
                val secondTracker = PlayerEventTracker(presenter, 3)
                (secondDispatcher as CompositeEventDispatcher).track(secondTracker)
                Unit
            }

            // Logs a player warning through Timber: the tag call comes first, then a line with the
            // event's code b and message c, and the player state is not changed.
            26 -> {
                val event = o as t0_2
                val forest = Timber.a
                forest.c("Bitmovin_warning")
                forest.d("Error code: " + event.b + ", message: " + event.c)
                Unit
            }

            // Handles a player error. It logs the error, resets player state, picks an error state
            // from the cause and the stream type, and registers a PlayerErrorTracker.
            27 -> {
                val event = o as G_2
                val presenterRef = this.receiver as PlayerPresenterRef
                val forest = Timber.a
                forest.c("Bitmovin_error")
                val code = event.b
                val codeText = code.toString()
                val message = event.c
                forest.d("Error code: " + codeText + ", message: " + message)
                val presenter = presenterRef.presenter
                // The player state is reset before the error state is chosen, using the same mask
                // as kind 25.
                val playerState = (presenter as PlayerViewModel).playerState
                while (true) {
                    val value = playerState.value
                    if (playerState.l(
                            value,
                            PlayerState.copyDefault(
                                value as PlayerState, 0, 0, 0, false, false, null, 0, 0, null, null, 0, null, 0,
                                null, false, false, false, false, 0, false, false, false, false, false, 0.0, 0, null,
                                null, null, null, null, false, null, null, null, null, false, false, false, false, null,
                                null, false, 0.0f, null, null, -1, 8387839
                            )
                        )
                    ) break
                }
                // event.d becomes the cause only if it is a Throwable; anything else gives a null
                // cause, and error.cause below is then null.
                val error: Throwable = Exception(message, event.d as? Throwable)
                val errorForest = Timber.a
                errorForest.c("brightcove_error")
                val errorCodeText = code.toString()
                val data = event.d
                errorForest.d("Error code: " + errorCodeText + ", message: " + message + ", data: " + data)
                while (true) {
                    val errorState = presenter.errorState
                    val current = errorState.value
                    ErrorReporter.report(
                        null,
                        Exception(
                            "BaseBitmovinPlayer: Bitmovin Error: Error code: " + code +
                                ", message: " + message + ", data: " + data
                        )
                    )
                    val isAtLivePoint = ((presenter.stateFlow().a as u0_2<*>).value as PlayerState).isAtLivePoint
                    val isLiveStream = (presenter.streamState.a as u0_2<*>).value is LiveStreamType
                    // The order gives precedence: a BehindLiveWindowException cause yields
                    // BehindLiveWindowError even on a live stream, and otherwise a live stream
                    // yields SettingsState. All other cases keep GeneralPlayerError.
                    var next: PlayerErrorState = GeneralPlayerError
                    if (error.cause is BehindLiveWindowException) {
                        next = BehindLiveWindowError
                    } else if (isLiveStream) {
                        next = SettingsState
                    }
                    // If the compare-and-set fails, the whole loop body runs again, including
                    // ErrorReporter.report and the stream checks.
                    if (errorState.l(current, next)) break
                }
                // The tracker gets the original event rather than the wrapped exception, along
                // with the argument 25 and the presenter.
                val dispatcher = AnalyticsProvider.tracker()
                val tracker = PlayerErrorTracker(25, presenter, event)
                (dispatcher as CompositeEventDispatcher).track(tracker)
                Unit
            }

            // Updates player state from the event: hasAd is 1 when event.i is present and 0
            // otherwise, and it is written along with event.e and two flags set to true.
            28 -> {
                val event = o as p
                val presenterRef = this.receiver as PlayerPresenterRef
                val hasAd = if (event.i != null) 1 else 0
                val playerState = (presenterRef.presenter as PlayerViewModel).playerState
                // Each retry rereads playerState, so the event's values are applied on top of the
                // newest state.
                while (true) {
                    val value = playerState.value
                    if (playerState.l(
                            value,
                            PlayerState.copyDefault(
                                value as PlayerState, 0, 0, 0, false, false, null, 0, 0, null, null, 0, null, 0,
                                null, false, false, false, false, 0, false, false, true, true, false, event.e, hasAd,
                                null, null, null, null, null, false, null, null, null, null, false, false, false, false,
                                null, null, false, 0.0f, null, null, -247463937, 8388607
                            )
                        )
                    ) break
                }
                Unit
            }

            else -> {
                // Handles every kind not matched above, including negative values and anything
                // above 28, by casting the receiver to PlayerPresenterRef and updating playerState
                // with its own fixed masks.
                val presenterRef = this.receiver as PlayerPresenterRef
                val playerState = (presenterRef.presenter as PlayerViewModel).playerState
                while (true) {
                    val value = playerState.value
                    if (playerState.l(
                            value,
                            PlayerState.copyDefault(
                                value as PlayerState, 0, 0, 0, false, false, null, 0, 0, null, null, 0, null, 0,
                                null, false, false, false, false, 0, false, false, false, false, false, 0.0, 0, null,
                                null, null, null, null, false, null, null, null, null, false, false, false, false, null,
                                null, false, 0.0f, null, null, -12582913, 8388607
                            )
                        )
                    ) break
                }
                Unit
            }
        }
    }
}
