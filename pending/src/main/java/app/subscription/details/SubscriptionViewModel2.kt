package app.subscription.details

import account.AccountRepository
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.isp.SubscriptionValidityState
import app1001.common.domain.model.subscription.EligibilityStatus
import app1001.common.domain.model.subscription.SubscriptionLatestResponse
import app1001.common.domain.model.subscription.SubscriptionPaymentMethod
import base.ItemFlow
import core.getAnalytics
import data.MikaConfigProvider
import app.subscription.SubscriptionActions
import datetime.currentLocalDateTime
import datetime.toLocalDateTime
import formatting.DateFormatters
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionViewModel2(
    private val mikaConfigProvider: MikaConfigProvider,
    private val savedStateHandle: SavedStateHandle,
    private val subscriptionRepository: SubscriptionActions,
    private val accountRepository: AccountRepository,
    private val mikaConfigRemote: MikaConfigProvider,
) : ItemFlow() {
    private val state =
        MutableStateFlow(
            SubscriptionPackageDetailsViewState(
                isps = emptyList(),
                bannerUrl = "",
                suggestions = emptyList(),
                labelText = "",
                headerText1 = "",
                subscriptionId = 0,
                selectedPackageId = 0,
                selectedPackageCode = "",
                mikaPackageItems = emptyList(),
                containerMessage = "",
                userEntitledPkgCount = 0,
                packageFooterMsg = "",
                response = null,
                subState = SubscriptionValidityState.Hidden,
                hoursLeft = 0L,
                onhold = "",
                loading = false,
                telecom = false,
                showCancelDialog = false,
                openedStoreSubscriptions = false,
                needsRestore = false,
                saving = false,
                isStoreBillingUser = false,
            ),
        )

    init {
        viewModelScope.launch {
            // These run in sequence in one coroutine, so the telecom flag is already set by the
            // time the status load publishes its state.
            applyTelecomRenewal()
            loadSubscriptionState()
        }
    }

    private suspend fun applyTelecomRenewal() {
        accountRepository.getUserCredentials().onSuccess { userCredentials ->
            val telecom = userCredentials.telecom


            // All three conditions must hold. A null or empty telecom, or a failed credentials
            // call, leaves the flag unchanged rather than clearing it.
            if (telecom?.isNotEmpty() == true && userCredentials.isRenewalFlow && userCredentials.telecomEligibilityStatus == EligibilityStatus.ELIGIBLE) {
                state.update { it.copy(telecom = true) }
            }
        }
    }

    private suspend fun loadSubscriptionState(): SubscriptionLatestResponse? {
        val result = subscriptionRepository.fetchStatus()
        result.onSuccess { response ->
            val targetId = state.value.subscriptionId


            // The match uses the subscriptionId currently in state, after dropping null entries.
            // No match gives Hidden, an empty expiry text and zero hours.
            val sub = response.subscriptions?.filterNotNull()?.find { it.id == targetId }


            val stateMsg = sub?.let { it.getSubscriptionValidityState(it) } ?: SubscriptionValidityState.Hidden


            // Blank expiry is skipped. Otherwise ZonedDateTime.parse needs ISO text with an offset
            // or zone.
            val expiry = sub?.expiryDate?.takeIf { !it.isBlank() }
                ?.let { ZonedDateTime.parse(it).format(DateFormatters.displayDateFormatter) } ?: ""


            val expDate = sub?.expiryDate?.toLocalDateTime()
            // toHours truncates and negatives clamp to 0. Expiry 90 minutes ahead gives 1, and an
            // expired date gives 0.
            val hoursLeft = expDate?.let { Duration.between(currentLocalDateTime(), it).toHours() }
                ?.coerceAtLeast(0L) ?: 0L


            // This checks every subscription in the response, not just the matched one. A null
            // entry passes a null payment method.
            val hasStoreManaged = response.subscriptions?.any {
                SubscriptionPaymentMethod.Companion.isStoreBilling(it?.paymentMethod)
            } == true


            state.update {
                it.copy(
                    response = response,
                    subState = stateMsg,
                    hoursLeft = hoursLeft,
                    onhold = expiry,
                    loading = false,
                    isStoreBillingUser = hasStoreManaged
                )
            }
        }
        // On failure only loading is cleared, so the previous response and validity state stay
        // visible.
        result.onFailure { e ->
            Timber.d(e)
            state.update { it.copy(loading = false) }
        }
        // Callers get null on failure.
        return result.getOrNull()
    }

    private suspend fun loadPackageDetails(pkgId: Int, packageCode: String) {
        var remoteConfig = mikaConfigProvider.getConfiguration()
        // Fall back to the remote configuration when the cached one has no packages
        if (remoteConfig.subscription.subscriptionPackages.packages.isEmpty()) {
            // If the remote fetch throws, the cached configuration is kept, so packages may still
            // be empty.
            remoteConfig = runCatching { mikaConfigRemote.remoteSource.fetchConfiguration() }.getOrDefault(remoteConfig)
        }

        val packageDetails =
            remoteConfig.subscription.subscriptionPackages.packages
                .find { it.id == pkgId }

        state.update {
            it.copy(
                isps = remoteConfig.subscription.ispNamesList,
                bannerUrl = packageDetails?.backgourndImage.orEmpty(),
                suggestions = listOfNotNull(
                    remoteConfig.subscription.subscriptionPackages.icons["1001"],
                    remoteConfig.subscription.subscriptionPackages.icons[packageCode.lowercase()]
                ),
                labelText = remoteConfig.subscription.subscriptionPackages.header1
                    .orEmpty(),
                headerText1 = remoteConfig.subscription.subscriptionPackages.tag
                    .orEmpty(),
                selectedPackageId = pkgId,
                selectedPackageCode = packageCode,
                mikaPackageItems = packageDetails?.items?.map { item -> PackageItemUiModel(item.icon, item.name) }
                    ?: emptyList(),
                containerMessage = packageDetails?.packageDescription.orEmpty(),
                userEntitledPkgCount = packageDetails?.items?.size ?: 0,
                packageFooterMsg = remoteConfig.subscription.subscriptionPackages
                    .packageFooter.orEmpty()
            )
        }
    }

    override fun getUiState(): StateFlow<SubscriptionPackageDetailsViewState> = state

    fun onEvent(event: SubscriptionEvent) {
        when (event) {
            is SubscriptionEvent.ManageCancel -> {
                // Both events are logged before the store page opens and the app goes to the
                // background.
                getAnalytics().logEvent("manage_sub_cancel_popup_cancel_sub")
                getAnalytics().logEvent("cancel_subscription_confirmed")

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                event.context.startActivity(intent)

                state.update { it.copy(showCancelDialog = false, openedStoreSubscriptions = true) }
            }

            SubscriptionEvent.Track -> {
                getAnalytics().track(SubscriptionAnalyticsEvent.CANCEL_POPUP_KEEP_SUBSCRIPTION)
                state.update { it.copy(showCancelDialog = false) }
            }

            SubscriptionEvent.ShowCancelDialog -> {
                state.update { it.copy(showCancelDialog = true) }
            }

            SubscriptionEvent.Clear -> {
                state.update { it.copy(telecom = false) }
            }

            SubscriptionEvent.Reset -> {
                state.update { it.copy(saving = false) }
            }

            SubscriptionEvent.Refresh -> {
                // Each Refresh or Restore starts its own load. Overlapping loads each write state,
                // and the last to finish wins.
                viewModelScope.launch { loadSubscriptionState() }
            }

            SubscriptionEvent.Restore -> {
                viewModelScope.launch { loadSubscriptionState() }
            }

            SubscriptionEvent.Dismiss -> {
                state.update { it.copy(showCancelDialog = false) }
            }
        }
    }
}
