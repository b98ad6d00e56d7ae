package accountotp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import signupotp.OtpConfigProvider
import signupotp.OtpService

/**
 * Account code screen (for a signed-in user). Its events are handled by the bound reference of kind 6 in
 * `app.dispatch3.FunctionDispatch`.
 */
class AccountOtpViewModel(
    val configProvider: OtpConfigProvider,
    val otpService: OtpService,
    /** Where the resend countdown runs. */
    val timerDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    val uiState = MutableStateFlow(AccountOtpState())

    /** The running resend countdown, cancelled before a new one starts. */
    var timerJob: Job? = null

    private var requestJob: Job? = null

    /** Runs one backend request at a time: a new request cancels the one still running. */
    fun launchRequest(task: suspend CoroutineScope.() -> Unit): Job {
        requestJob?.cancel()
        return viewModelScope.launch(block = task).also { requestJob = it }
    }

    /** Checks [otp] and records the answer in the state. */
    internal suspend fun checkOtp(otp: String, submit: Boolean) {
        uiState.update { it.copy(isLoading = true, hasError = false) }
        val result = runCatching {
            if (submit) otpService.submitOtp(otp) else otpService.verifyOtp(otp)
        }.onFailure { if (it is CancellationException) throw it }
        // A failed call is no answer on the code: loading ends, and no rejection or attempt counts.
        if (result.isFailure) {
            uiState.update { it.copy(isLoading = false) }
            return
        }
        val accepted = result.getOrDefault(false)
        uiState.update {
            it.copy(
                isLoading = false,
                hasError = !accepted,
                isVerified = it.isVerified || accepted,
                isSubmitted = it.isSubmitted || (submit && accepted),
                failedAttempts = if (accepted) it.failedAttempts else it.failedAttempts + 1,
            )
        }
    }
}
