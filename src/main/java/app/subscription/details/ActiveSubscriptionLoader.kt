/*
 * Queries the active-subscription use case once and turns the answer into screen state. A
 * non-empty list moves the flow to the active phase for the first subscription's type and copies
 * its package code. An empty list or a failure sets the end and start phases and starts observing
 * the tracker's events in the view model's scope.
 */
package app.subscription.details

import androidx.lifecycle.viewModelScope
import app.binding.FlowBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Loads the active subscriptions. When the user has one it is stored in
 * [SubscriptionViewModel.uiState]; otherwise, or when loading fails, the
 * flow phases are reset and the status tracker's events are observed.
 */
final class ActiveSubscriptionLoader(
    private val viewModel: SubscriptionViewModel
) {

    internal suspend fun load() {
        viewModel.activeSubscriptionUseCase.fetchStatus()
            .onSuccess { result ->
                if (result.subscriptions.isEmpty()) {
                    viewModel.uiState.update {
                        it.copy(flowPhases = listOf(SubscriptionFlowEnd, SubscriptionFlowStart))
                    }
                    FlowBinding(viewModel.tracker.events, viewModel, 4)
                        .launchIn(viewModel.viewModelScope)
                } else {
                    // The list is non-empty here, so the first subscription drives every field
                    // below; a missing package code falls back to 0.
                    val active = result.subscriptions.firstOrNull()
                    viewModel.uiState.update {
                        it.copy(
                            activeSubscription = active,
                            flowPhases = listOf(SubscriptionFlowActive(result.subscriptions.first().type)),
                            packageCode = result.subscriptions.firstOrNull()?.packageCode ?: 0
                        )
                    }
                }
            }.onFailure { error ->
                viewModel.uiState.update {
                    it.copy(
                        flowPhases = listOf(SubscriptionFlowEnd, SubscriptionFlowStart),
                        isRestoringPurchase = false
                    )
                }
                // This is the same binding as in the empty-list branch, so the tracker's events
                // are observed whether loading fails or finds nothing.
                FlowBinding(viewModel.tracker.events, viewModel, 4)
                    .launchIn(viewModel.viewModelScope)
                Timber.d(error)
            }
    }
}
