package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/** View model base for a screen with one state of type [S], which the subclass exposes as [uiState]. */
abstract class ItemFlow<S> : ViewModel() {

    abstract val uiState: StateFlow<S>

    /** The same state, under the name the screen's actions read it by. */
    val state: StateFlow<S>
        get() = uiState
}
