package pairing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** What the user does on the activation picker. */
sealed interface ActivationAction

/** Load the choices again, e.g. after a failed load. */
data object ReloadAction : ActivationAction

/** The user picked [value]. */
data class SelectAction(val value: String) : ActivationAction

/** The picker's choices, the picked one, and whether a load runs or failed. */
data class ActivationPickerState(
    val choices: List<String> = emptyList(),
    val selected: String? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)

/**
 * The activation picker's view model: loads its choices through [loadChoices] and keeps the
 * user's pick. Actions reach it through the dispatcher, which launches [ReloadJob] or [SelectJob]
 * in [viewModelScope].
 */
class ActivationStateHolder(
    private val loadChoices: suspend () -> List<String>,
) : ViewModel() {
    private val mutableState = MutableStateFlow(ActivationPickerState())
    val state: StateFlow<ActivationPickerState> = mutableState.asStateFlow()

    suspend fun reload() {
        mutableState.update { it.copy(isLoading = true, hasError = false) }
        val choices = runCatching { loadChoices() }
        mutableState.update { current ->
            choices.fold(
                // A pick that is no longer offered is dropped.
                { current.copy(choices = it, selected = current.selected?.takeIf { s -> s in it }, isLoading = false) },
                { current.copy(isLoading = false, hasError = true) },
            )
        }
    }

    fun select(value: String) {
        mutableState.update { if (value in it.choices) it.copy(selected = value) else it }
    }
}

/** Reloads the choices; [previous] is an unused continuation slot, always null. */
class ReloadJob(
    private val holder: ActivationStateHolder,
    @Suppress("unused") private val previous: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.reload()
}

/** Keeps the user's pick; [previous] is an unused continuation slot, always null. */
class SelectJob(
    private val holder: ActivationStateHolder,
    private val value: String,
    @Suppress("unused") private val previous: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.select(value)
}
