package form

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import passwordrules.PasswordRule

/** What a one-field rule-checked form reports to [FormViewModel]. */
sealed class FormEvent

/** The field changed. */
class InputChanged(val value: TextFieldValue) : FormEvent()

/** The form was submitted. */
data object SubmitForm : FormEvent()

data class FormState(
    /** The record the form edits (an account or profile id). */
    val id: String = "",
    val input: String = "",
    val inputField: TextFieldValue = TextFieldValue(),
    val isValid: Boolean = false,
    val error: String? = null,
    /** Each rule with whether the current input passes it. */
    val ruleResults: List<Pair<PasswordRule, Boolean>> = emptyList(),
    val rules: List<PasswordRule> = emptyList(),
    val isLoading: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    val isSaved: Boolean = false,
)

/**
 * A one-field form whose input must pass [FormState.rules]; submitting saves the input for the
 * record [FormState.id] through [save].
 */
class FormViewModel(
    id: String,
    rules: List<PasswordRule>,
    private val save: suspend (id: String, input: String) -> Unit,
) : ViewModel() {
    val mutableState = MutableStateFlow(FormState(id = id, rules = rules))
    val state: StateFlow<FormState> = mutableState.asStateFlow()

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    suspend fun submit(id: String) {
        val input = state.value.input
        if (!state.value.isValid) return
        mutableState.update { it.copy(isLoading = true, error = null) }
        val result = runCatching { save(id, input) }.onFailure { if (it is CancellationException) throw it }
        mutableState.update { it.copy(isLoading = false, isSaved = result.isSuccess, error = result.exceptionOrNull()?.message) }
    }
}
