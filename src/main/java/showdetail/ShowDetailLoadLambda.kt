package showdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Turns the setting off, then clears the dialog flag in the UI state
internal class ShowDetailLoadLambda(
    private val viewModel: ShowDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The setting is written before the dialog is hidden, so if this call throws, the dialog
        // stays visible.
        viewModel.settingsRepository.setEnabled(false)
        viewModel._uiState.update { it.copy(isDialogVisible = false) }
    }
}
