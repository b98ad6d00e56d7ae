/*
 * Suspends until the first job and then the second job have finished, and only then clears the
 * loading flag in the view model's UI state.
 */
package app.subscription.details

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

class AwaitJobsThenResetState(
    private val firstJob: Job,
    private val secondJob: Job,
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke() {
        firstJob.join()
        secondJob.join()
        viewModel.uiState.update { it.copy(isLoading = false) }
    }
}
