/*
 * Holds the suspend bodies the login view model runs for login events: sign-in, field edits,
 * chosen options and tapped links. Each one reads and updates the view model's uiState. Where the
 * host must act, it also sends a LoginEffect through sendEffect.
 */
package login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Signs in with the typed credentials. The continuation argument is unused (null when launched). */
class LoginTask(
    val viewModel: LoginViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The credentials come from this snapshot, taken before the loading flag is set, so edits
        // typed during the request are not sent.
        val state = viewModel.uiState.value
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null) }
        val result = try {
            // The username is trimmed; the password is sent exactly as typed.
            Result.success(viewModel.loginService.login(state.usernameField.text.trim(), state.passwordField.text))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a newer request from launchRequest can cancel this
            // one without it showing as a failed login.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // A thrown error counts as not accepted. An exception yields false here and its message
        // (or "Login failed") becomes the error. A plain false from the service gives the
        // invalid-credentials text instead.
        val accepted = result.getOrDefault(false)
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                isLoggedIn = accepted,
                errorMessage = when {
                    accepted -> null
                    result.isFailure -> result.exceptionOrNull()?.message ?: "Login failed"
                    else -> "Invalid username or password"
                },
            )
        }
        // The effect is sent only after the state already shows isLoggedIn.
        if (accepted) viewModel.sendEffect(LoggedInEffect)
    }
}

/** Stores a changed field and drops the shown error. */
class LoginInputTask(
    val value: LoginInput,
    val viewModel: LoginViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update {
            when (value) {
                is LoginInput.Username -> it.copy(usernameField = value.value, errorMessage = null)
                is LoginInput.Password -> it.copy(passwordField = value.value, errorMessage = null)
            }
        }
    }
}

/** Records the chosen option and asks the host to open it. */
class LoginOptionTask(
    val viewModel: LoginViewModel,
    val value: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(selectedOption = value) }
        viewModel.sendEffect(OpenDestinationEffect(value))
    }
}

/** Records the tapped link and asks the host to open it. */
class LoginLinkTask(
    val viewModel: LoginViewModel,
    val value: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(openedLink = value) }
        viewModel.sendEffect(OpenDestinationEffect(value))
    }
}
