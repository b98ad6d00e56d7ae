package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model base of the screens whose state is read through [state] (or [viewState]): each
 * subclass overrides one of the two. One-off effects for the screen (navigation, messages) go
 * out through [sendEvent] and arrive once each on [eventFlow].
 */
abstract class ItemFlow : ViewModel() {

    private val events = Channel<Any>(Channel.BUFFERED)

    /** The effects sent with [sendEvent], each delivered to one collector once. */
    val eventFlow: Flow<Any> = events.receiveAsFlow()

    /** The screen state. */
    open fun state(): StateFlow<*> = viewState()

    /** The screen state, under the name some screens read it by. */
    open fun viewState(): StateFlow<*> = state()

    /** Runs [block] in the view model's scope; it stops when the view model is cleared. */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Runs a load step (a suspend body taking the scope) in the view model's scope. */
    fun launchLoader(loader: suspend (CoroutineScope) -> Unit): Job = viewModelScope.launch { loader(this) }

    /** An event for the view model; one it does not handle itself is passed on to the screen. */
    open fun handleEvent(event: Any) {
        sendEvent(event)
    }

    /** Sends a one-off effect to the screen. */
    fun sendEvent(event: Any) {
        events.trySend(event)
    }

    /** Releases what the subclass holds beyond its scope (listeners, connections). */
    open fun onCleanup() {}

    override fun onCleared() {
        onCleanup()
        events.close()
        super.onCleared()
    }
}
