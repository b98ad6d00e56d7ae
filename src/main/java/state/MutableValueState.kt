package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A value that composition observes; update replaces it and recomposes its readers. */
class MutableValueState(initial: Any?) : MutableState<Any?> by mutableStateOf(initial) {
    fun update(newValue: Any?) {
        value = newValue
    }
}
