/*
 * Fetches the account credentials and acts only when a telecom is set and eligible. In the renewal
 * flow it hides the renewal prompt; otherwise it sends PlayerPresenterRef to the view model.
 */
package app.subscription.details

import app1001.common.domain.model.subscription.EligibilityStatus
import kotlinx.coroutines.flow.update
import prefetch.AccountPrefetcher

class LoadTelecomEligibility(
    private val viewModel: SubscriptionViewModel
) {
    /**
     * The cast throws a ClassCastException unless the repository is an AccountPrefetcher.
     */
    suspend operator fun invoke() {
        (viewModel.accountRepository as AccountPrefetcher).fetchCredentials().onSuccess { credentials ->
            if (!credentials.telecom.isNullOrEmpty() && credentials.telecomEligibilityStatus == EligibilityStatus.ELIGIBLE) {
                if (credentials.isRenewalFlow) {
                    viewModel.uiState.update { it.copy(showRenewalPrompt = false) }
                } else {
                    viewModel.handleEvent(PlayerPresenterRef)
                }
            }
        }
    }
}
