package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The backend call of the login screen. */
fun interface LoginService {
    /** Signs in; true when the credentials were accepted. */
    suspend fun login(username: String, password: String): Boolean
}

/** Holds the environment repository ([source]) that the hidden environment switch reads. */
class EnvironmentHolder(val source: Any)

/**
 * Login screen. Its events are handled by the bound reference of kind 8 in
 * `app.dispatch3.FunctionDispatch`.
 */
class LoginViewModel(
    val loginService: LoginService,
    val environmentHolder: EnvironmentHolder,
) : ViewModel() {

    val uiState = MutableStateFlow(LoginState())

    private val readOnlyState = uiState.asStateFlow()

    /** The state as the screen reads it. */
    fun stateFlow(): StateFlow<LoginState> = readOnlyState

    private val effectChannel = Channel<LoginEffect>(Channel.BUFFERED)

    /** One-off effects for the host (environment switch, navigation, signed in). */
    val effects: Flow<LoginEffect> = effectChannel.receiveAsFlow()

    private var requestJob: Job? = null

    fun sendEffect(effect: LoginEffect) {
        effectChannel.trySend(effect)
    }

    /** Both fields must hold something other than blanks. */
    fun isInputValid(): Boolean {
        val state = uiState.value
        return state.usernameField.text.isNotBlank() && state.passwordField.text.isNotBlank()
    }

    /** Runs one backend request at a time: a new request cancels the one still running. */
    fun launchRequest(task: suspend CoroutineScope.() -> Unit): Job {
        requestJob?.cancel()
        return viewModelScope.launch(block = task).also { requestJob = it }
    }
}
