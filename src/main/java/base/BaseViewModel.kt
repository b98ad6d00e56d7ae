package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View model base for screens with one state of type [S]: the subclass owns the mutable state,
 * screens read [uiState]. Also carries a loading flag and a channel of app-wide actions.
 */
abstract class BaseViewModel<S> : ViewModel() {

    /** The state the subclass writes. */
    abstract fun mutableState(): MutableStateFlow<S>

    /** Read-only view of [mutableState]; a getter, because the subclass builds its state after this class. */
    val uiState: StateFlow<S>
        get() = mutableState()

    private val loading = MutableStateFlow(false)

    /** True between showLoading and hideLoading. */
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val globalActionChannel = Channel<Any>(Channel.BUFFERED)

    /** Actions for the hosting activity rather than this screen (e.g. play a trailer). */
    val globalActions: Flow<Any> = globalActionChannel.receiveAsFlow()

    /** Sends [event] on [channel] from viewModelScope, so a full buffer never blocks the caller. */
    fun <E> sendEvent(channel: Channel<E>, event: E) {
        viewModelScope.launch { channel.send(event) }
    }

    /** Launches [block] in viewModelScope; a failure is logged instead of crashing the app. */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    fun sendGlobalAction(action: Any) {
        globalActionChannel.trySend(action)
    }

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }
}
