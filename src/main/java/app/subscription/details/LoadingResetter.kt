package app.subscription.details

import app.billing.TelecomsSection
import app.store.PreferenceStore
import app.store.PreferenceUpdate
import kotlinx.coroutines.flow.update

/**
 * Runs a preference update on the billing store's data store and then sets
 * the store-updated flag in the UI state.
 */
final class LoadingResetter(
    private val viewModel: SubscriptionViewModel
) {

    internal suspend fun load() {
        // This cast throws ClassCastException if the holder's instance is not a PreferenceStore.
        val lease = viewModel.billingStore.holder.instance as PreferenceStore
        TelecomsSection.execute(lease.dataStore, PreferenceUpdate(2, null))
        // The flag is set only after execute returns. If it throws, isStoreUpdated is left
        // unchanged.
        viewModel.uiState.update {
            it.copy(isStoreUpdated = true)
        }
    }
}
