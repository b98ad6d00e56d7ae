/*
 * Holds the subscription screen's state in one MutableStateFlow that the loader, verifier and
 * updater classes read and write through the view model they are given. On creation it binds the
 * activation, configuration and subscription streams. It then starts the icon, telecom-eligibility
 * and active-subscription loads concurrently, and hands the first two jobs to a final reset
 * coroutine. Restoring purchases sets the restoring flag, verifies each purchase the tracker
 * returns, re-reads the status and runs the preference reset.
 */
package app.subscription.details

import android.content.Context
import androidx.lifecycle.viewModelScope
import account.AccountRepository
import app.base.ItemFlow
import app.binding.FlowBinding
import app.collect.ActionFlow
import app.config.MikaConfigurationStore
import app.lottie.MultiDelegate
import app.prefetch.AccountRepositoryImpl
import app.prefetch.ActivationRepository
import app.prefetch.SubscriptionRepository
import app.status.StatusTracker
import app.subscription.BillingStore
import app.subscription.SubscriptionActions
import app.analytics.DefaultAnalyticsTracker
import app.tracking.TrackerProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    val activeSubscriptionUseCase: SubscriptionActions,
    val verifyPurchaseUseCase: SubscriptionActions,
    val latestSubscriptionUseCase: SubscriptionActions,
    activationRepository: ActivationRepository,
    val billingStore: BillingStore,
    val accountRepository: AccountRepository,
    subscriptionRepository: SubscriptionRepository,
    val configRepository: MultiDelegate,
    applicationContext: Context
) : ItemFlow() {

    /**
     * The initial state carries the current user's id from the stored credentials. This cast needs
     * the AccountRepositoryImpl implementation; any other repository makes construction throw
     * ClassCastException.
     */
    val uiState = MutableStateFlow(
        SubscriptionScreenState(
            null, null, emptyList(), 0, false, false, null, 0, null, false, "", "",
            emptyList(), emptyList(), emptyList(), "", emptyMap(), emptyList(),
            false, false, true,
            (accountRepository as AccountRepositoryImpl).credentialsStore.userCredentials.userId,
            false, ""
        )
    )

    // Created under the tracker's shared lock.
    val tracker = synchronized(StatusTracker.LOCK) {
        StatusTracker(applicationContext)
    }

    init {
        FlowBinding(activationRepository.activationState, this, 5).launchIn(viewModelScope)
        ActionFlow(14, activationRepository.configUpdates, ConfigObserverJob(this)).launchIn(viewModelScope)
        FlowBinding((configRepository.value as MikaConfigurationStore).configuration, this, 6)
            .launchIn(viewModelScope)
        ActionFlow(14, subscriptionRepository.subscriptionUpdates, SubscriptionObserverJob(this))
            .launchIn(viewModelScope)

        val iconsJob = launchTask { LatestIconsLoader(this@SubscriptionViewModel).load() }
        val eligibilityJob = viewModelScope.launch { LoadTelecomEligibility(this@SubscriptionViewModel)() }
        launchTask { ActiveSubscriptionLoader(this@SubscriptionViewModel).load() }

        // Only the icon and eligibility jobs are passed here; the active-subscription load is not
        // among the jobs this step receives.
        viewModelScope.launch { AwaitJobsThenResetState(iconsJob, eligibilityJob, this@SubscriptionViewModel)() }
    }

    /**
     * Restores the store's purchases: each one the store still holds is verified at the gateway,
     * then the subscriptions are read again and the store's update time is recorded.
     */
    fun restorePurchase() {
        (TrackerProvider.tracker() as DefaultAnalyticsTracker).track(SubscriptionClickTracker.restoreSubscriptionClickedEvent)
        uiState.update { it.copy(isRestoringPurchase = true) }
        launchTask {
            // Purchases are verified one after another, because verify() suspends until its
            // backend call completes. Each verification also launches its own status refresh,
            // separate from the update that follows.
            tracker.queryPurchases().forEach { PurchaseVerifier(this@SubscriptionViewModel, it).verify() }
            SubscriptionStatusUpdater(this@SubscriptionViewModel).update()
            LoadingResetter(this@SubscriptionViewModel).load()
        }
    }

    override
    fun onCleanup() {
        // Stops the tracker created at construction, whose events the active-subscription loader
        // may be observing.
        tracker.stop()
    }

    override
    fun state(): StateFlow<SubscriptionScreenState> {
        return uiState
    }
}
