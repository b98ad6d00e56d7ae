package flags

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Compose `mutableStateOf(value)` for the saveable flag initialisers. */
object FlagState {
    fun of(value: Boolean): MutableState<Boolean> = mutableStateOf(value)
}
