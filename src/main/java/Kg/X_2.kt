package Kg

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial values of the app's saveable dialog state. */
object X_2 {
    /** The text a dialog's input starts with: empty. */
    val q: () -> MutableState<String> = { mutableStateOf("") }
}
