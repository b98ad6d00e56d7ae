package app.subscription.details

import kotlinx.coroutines.flow.update

/**
 * Re-reads the active subscriptions, clears the restoring flag and sends
 * [ScreenEvent] if the user is now subscribed.
 */
final class SubscriptionStatusUpdater(
    private val viewModel: SubscriptionViewModel
) {

    internal suspend fun update() {
        viewModel.activeSubscriptionUseCase.fetchStatus()
            .onSuccess { result ->
                val subscribed = result.subscriptions.isNotEmpty()
                // The restoring flag is cleared on both outcomes, so a restore in progress is
                // always ended by this call.
                viewModel.uiState.update { it.copy(isRestoringPurchase = false) }

                if (subscribed) {
                    // ScreenEvent is sent only when at least one active subscription exists.
                    viewModel.sendEvent(ScreenEvent)
                }
            }.onFailure {
                viewModel.uiState.update { it.copy(isRestoringPurchase = false) }
            }
    }
}
