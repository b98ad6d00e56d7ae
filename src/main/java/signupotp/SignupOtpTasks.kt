package signupotp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** Checks the typed code. The continuation argument is unused (null when launched). */
class VerifySignupOtpTask(
    val viewModel: SignupOtpViewModel,
    val otp: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkOtp(otp, submit = false)
}

/** Submits the confirmed code. */
class SubmitSignupOtpTask(
    val viewModel: SignupOtpViewModel,
    val otp: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkOtp(otp, submit = true)
}

/** Sends a new code, then counts resendSeconds down once a second; at 0 another can be requested. */
class SignupResendTimerTask(
    val viewModel: SignupOtpViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.otpService.sendOtp() }.onFailure { Timber.w(it, "No code sent") }
        while (viewModel.uiState.value.resendSeconds > 0) {
            delay(1_000L)
            viewModel.uiState.update { it.copy(resendSeconds = (it.resendSeconds - 1).coerceAtLeast(0)) }
        }
        viewModel.uiState.update { it.copy(canResend = true) }
    }
}
