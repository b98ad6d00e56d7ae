package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** Whether the app is in the foreground (the process lifecycle is at least STARTED). */
class ApplicationObserver {

    private val foreground = MutableStateFlow(false)
    val isInForeground: StateFlow<Boolean> = foreground.asStateFlow()

    /** Follows the process lifecycle until the caller's coroutine ends. */
    suspend fun observe() {
        val lifecycle = withContext(Dispatchers.Main) { ProcessLifecycleOwner.get().lifecycle }
        lifecycle.currentStateFlow.collect { state ->
            foreground.value = state.isAtLeast(Lifecycle.State.STARTED)
        }
    }
}
