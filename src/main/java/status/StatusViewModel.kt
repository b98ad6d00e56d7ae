package status

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user picked a status. */
data class StatusSelected(val status: String)

/** What the status picker shows: the saved status and whether saving it failed. */
data class StatusState(val status: String? = null, val error: String? = null)

/** The status picker's view model; [save] sends the picked status. */
class StatusViewModel(private val save: suspend (String) -> Unit) : ViewModel() {
    private val mutableState = MutableStateFlow(StatusState())
    val state: StateFlow<StatusState> = mutableState.asStateFlow()

    /** Clears an earlier error before a new status is saved. */
    fun resetState() {
        mutableState.value = mutableState.value.copy(error = null)
    }

    suspend fun updateStatus(status: String) {
        mutableState.value = runCatching { save(status) }.fold(
            { StatusState(status = status) },
            { mutableState.value.copy(error = it.message) },
        )
    }
}
