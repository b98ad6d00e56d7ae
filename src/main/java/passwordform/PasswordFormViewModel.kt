package passwordform

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import passwordrules.PasswordRule

/** The backend call of the set-password form. */
fun interface PasswordService {
    /** Saves [password] as the account's password. */
    suspend fun setPassword(password: String)
}

/**
 * Set-password form. Its events are handled by the bound reference of kind 9 in
 * `app.dispatch3.FunctionDispatch`.
 */
class PasswordFormViewModel(
    val passwordService: PasswordService,
    rules: List<PasswordRule>,
) : ViewModel() {

    val uiState = MutableStateFlow(PasswordFormState(rules = rules))

    private val readOnlyState = uiState.asStateFlow()

    /** The state as the screen reads it. */
    fun stateFlow(): StateFlow<PasswordFormState> = readOnlyState
}

/** Saves the password of the submitted [state]. The continuation argument is unused. */
class PasswordSubmitTask(
    val viewModel: PasswordFormViewModel,
    val state: PasswordFormState,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null) }
        val result = runCatching { viewModel.passwordService.setPassword(state.password) }
        viewModel.uiState.update {
            it.copy(isLoading = false, isSaved = result.isSuccess, errorMessage = result.exceptionOrNull()?.message)
        }
    }
}
