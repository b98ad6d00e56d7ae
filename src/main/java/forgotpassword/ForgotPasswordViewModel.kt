package forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The backend calls of the forgot-password screen. */
interface PasswordResetService {
    /** Sends a reset link to [email]. */
    suspend fun requestReset(email: String)

    /** Sets [password] as the new password of the account being reset. */
    suspend fun resetPassword(password: String)
}

/** State of the forgot-password screen. */
data class ForgotPasswordState(
    val email: String = "",
    val isEmailValid: Boolean = false,
    val isLoading: Boolean = false,
    /** Whether the reset link was sent. */
    val isRequestSent: Boolean = false,
    /** Whether the new password was accepted. */
    val isPasswordReset: Boolean = false,
    val errorMessage: String? = null,
)

/**
 * Forgot-password screen. Its events are handled by the bound reference of kind 7 in
 * `app.dispatch3.FunctionDispatch`.
 */
class ForgotPasswordViewModel(val service: PasswordResetService) : ViewModel() {

    val uiState = MutableStateFlow(ForgotPasswordState())

    private var requestJob: Job? = null

    /** Runs one backend request at a time: a new request cancels the one still running. */
    fun launchRequest(task: suspend CoroutineScope.() -> Unit): Job {
        requestJob?.cancel()
        return viewModelScope.launch(block = task).also { requestJob = it }
    }

    /** Runs [call], keeping isLoading and errorMessage in step; true when it did not throw. */
    internal suspend fun request(call: suspend () -> Unit): Boolean {
        uiState.update { it.copy(isLoading = true, errorMessage = null) }
        val result = runCatching { call() }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        uiState.update { it.copy(isLoading = false, errorMessage = result.exceptionOrNull()?.message) }
        return result.isSuccess
    }
}

/** Stores the typed address and whether it looks like an e-mail address. */
class ForgotPasswordInputTask(
    val value: String,
    val viewModel: ForgotPasswordViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val email = value.trim()
        viewModel.uiState.update {
            it.copy(email = value, isEmailValid = EMAIL.matches(email), errorMessage = null)
        }
    }

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}

/** Sends the reset link to [value]. */
class ForgotPasswordRequestTask(
    val viewModel: ForgotPasswordViewModel,
    val value: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sent = viewModel.request { viewModel.service.requestReset(value.trim()) }
        if (sent) viewModel.uiState.update { it.copy(isRequestSent = true) }
    }
}

/** Sets [value] as the new password. */
class ForgotPasswordSubmitTask(
    val viewModel: ForgotPasswordViewModel,
    val value: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reset = viewModel.request { viewModel.service.resetPassword(value) }
        if (reset) viewModel.uiState.update { it.copy(isPasswordReset = true) }
    }
}
