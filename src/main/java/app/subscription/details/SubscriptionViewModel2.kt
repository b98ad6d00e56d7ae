/*
 * Holds the state of a subscription's package details screen in one MutableStateFlow, which the UI
 * reads through uiState. At creation it takes the subscription id, package code and source from
 * the saved state. Then, in one coroutine, it checks telecom renewal eligibility before fetching
 * the subscription status. Package details are filled only by a Load event, which reads the
 * configuration. processEvent turns screen events into SubscriptionEvent values for onEvent, which
 * toggles dialog and notice flags, logs analytics, opens the store's subscriptions page or reloads
 * the status.
 */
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
import mobile.feature.subscription.screens.manage_subscription.SubscriptionPackageDetailsEvent
import timber.log.Timber

/**
 * Takes two MikaConfigProvider instances: mikaConfigProvider is read first, and mikaConfigRemote's
 * remote source is queried only when the first yields no packages.
 */
class SubscriptionViewModel2(
    private val mikaConfigProvider: MikaConfigProvider,
    private val savedStateHandle: SavedStateHandle,
    private val subscriptionRepository: SubscriptionActions,
    private val accountRepository: AccountRepository,
    private val mikaConfigRemote: MikaConfigProvider,
) : ItemFlow<SubscriptionPackageDetailsViewState>() {
    /**
     * Each saved-state value is read as any type, turned to text and parsed as an Int, so a stored
     * 42 or "42" both give 42, while a missing key or "abc" gives 0. A missing source becomes an
     * empty string. Every other field starts empty, zero, false or Hidden until a load fills it.
     */
    private val mutableState =
        MutableStateFlow(
            SubscriptionPackageDetailsViewState(
                isps = emptyList(),
                backgroundImageUrl = "",
                iconUrls = emptyList(),
                header = "",
                tag = "",
                subscriptionId = savedStateHandle.get<Any?>("subscription_id")?.toString()?.toIntOrNull() ?: 0,
                subscriptionPackageCode = savedStateHandle.get<Any?>("package_code")?.toString()?.toIntOrNull() ?: 0,
                subscriptionSource = savedStateHandle.get<Any?>("subscription_source")?.toString().orEmpty(),
                packageIcons = emptyList(),
                description = "",
                includedContent = 0,
                packageFooter = "",
                latestSubscription = null,
                validityState = SubscriptionValidityState.Hidden,
                hoursRemaining = 0L,
                expirationDate = "",
                isLoading = false,
                isEligibleToTelecomRenewal = false,
                showCancelSubscriptionDialog = false,
                isUserReturnFromStore = false,
                isUserCanceledSubscription = false,
                isShowCancelSubscriptionNotification = false,
                isStoreSubscription = false,
            ),
        )

    init {
        // Both steps run in order in one coroutine, so the status fetch starts only after the
        // credentials call returns.
        viewModelScope.launch {
            applyTelecomRenewal()
            loadSubscriptionState()
        }
    }

    private suspend fun applyTelecomRenewal() {
        // A failed credentials call is ignored and leaves the flag as it was.
        accountRepository.getUserCredentials().onSuccess { userCredentials ->
            val telecom = userCredentials.telecom


            // All three conditions are required, and a null or empty telecom fails the first. This
            // path only ever sets the flag to true; only the Clear event sets it back to false.
            if (telecom?.isNotEmpty() == true && userCredentials.isRenewalFlow && userCredentials.telecomEligibilityStatus == EligibilityStatus.ELIGIBLE) {
                mutableState.update { it.copy(isEligibleToTelecomRenewal = true) }
            }
        }
    }

    /**
     * No caller shown here uses the returned response, or the null it returns on failure; results
     * reach the UI only through mutableState.
     */
    private suspend fun loadSubscriptionState(): SubscriptionLatestResponse? {
        val result = subscriptionRepository.fetchStatus()
        result.onSuccess { response ->
            val targetId = mutableState.value.subscriptionId


            // Null entries are skipped. With the default id of 0, or an id absent from the
            // response, sub is null and the values below fall back to Hidden, an empty date and 0
            // hours.
            val sub = response.subscriptions?.filterNotNull()?.find { it.id == targetId }


            val stateMsg = sub?.let { it.getSubscriptionValidityState(it) } ?: SubscriptionValidityState.Hidden


            // A missing or blank expiry gives an empty string; otherwise the zoned timestamp is
            // reformatted with the display formatter.
            val expiry = sub?.expiryDate?.takeIf { !it.isBlank() }
                ?.let { ZonedDateTime.parse(it).format(DateFormatters.displayDateFormatter) } ?: ""


            val expDate = sub?.expiryDate?.toLocalDateTime()
            // Counts whole hours from now to expiry, truncated by toHours and clamped at zero. An
            // expiry 30 h 59 min ahead gives 30, and one already past gives 0 instead of a
            // negative count.
            val hoursLeft = expDate?.let { Duration.between(currentLocalDateTime(), it).toHours() }
                ?.coerceAtLeast(0L) ?: 0L


            // Looks at every subscription in the response, not just the matched one. A null list
            // makes any() yield null, and the == true turns that into false.
            val hasStoreManaged = response.subscriptions?.any {
                SubscriptionPaymentMethod.Companion.isStoreBilling(it?.paymentMethod)
            } == true


            mutableState.update {
                it.copy(
                    latestSubscription = response,
                    validityState = stateMsg,
                    hoursRemaining = hoursLeft,
                    expirationDate = expiry,
                    isLoading = false,
                    isStoreSubscription = hasStoreManaged,
                    // A store subscription that still renews can be cancelled in the store.
                    isShowCancelSubscriptionNotification = SubscriptionPaymentMethod.isStoreBilling(sub?.paymentMethod) &&
                        stateMsg != SubscriptionValidityState.Canceled && stateMsg != SubscriptionValidityState.Hidden
                )
            }
        }
        // On failure only the loading flag changes, so data from an earlier successful load stays
        // in the state.
        result.onFailure { e ->
            Timber.d(e)
            mutableState.update { it.copy(isLoading = false) }
        }
        return result.getOrNull()
    }

    private suspend fun loadPackageDetails(pkgId: Int, packageCode: String) {
        var remoteConfig = mikaConfigProvider.getConfiguration()
        // Fall back to the remote configuration when the cached one has no packages
        if (remoteConfig.subscription.subscriptionPackages.packages.isEmpty()) {
            // runCatching keeps the cached configuration if the remote fetch throws.
            remoteConfig = runCatching { mikaConfigRemote.remoteSource.fetchConfiguration() }.getOrDefault(remoteConfig)
        }

        // If no package id matches, the package fields below become empty text, an empty list and
        // 0.
        val packageDetails =
            remoteConfig.subscription.subscriptionPackages.packages
                .find { it.id == pkgId }

        // iconUrls holds up to two entries, the icon under the fixed key and the one under the
        // lowercased packageCode, and listOfNotNull drops any that are missing. The saved package
        // code and source are overwritten with the values passed in.
        mutableState.update {
            it.copy(
                isps = remoteConfig.subscription.ispNamesList,
                backgroundImageUrl = packageDetails?.backgourndImage.orEmpty(),
                iconUrls = listOfNotNull(
                    remoteConfig.subscription.subscriptionPackages.icons["1001"],
                    remoteConfig.subscription.subscriptionPackages.icons[packageCode.lowercase()]
                ),
                header = remoteConfig.subscription.subscriptionPackages.header1
                    .orEmpty(),
                tag = remoteConfig.subscription.subscriptionPackages.tag
                    .orEmpty(),
                subscriptionPackageCode = pkgId,
                subscriptionSource = packageCode,
                packageIcons = packageDetails?.items?.map { item -> PackageItemUiModel(item.icon, item.name) }
                    ?: emptyList(),
                description = packageDetails?.packageDescription.orEmpty(),
                includedContent = packageDetails?.items?.size ?: 0,
                packageFooter = remoteConfig.subscription.subscriptionPackages
                    .packageFooter.orEmpty()
            )
        }
    }

    /**
     * Exposes the same flow under the read-only StateFlow type, so only this class can write to
     * it.
     */
    override val uiState: StateFlow<SubscriptionPackageDetailsViewState> get() = mutableState

    /** Events of the package details screen, handed on as the view model's own. */
    fun processEvent(event: SubscriptionPackageDetailsEvent) {
        when (event) {
            // The package's details come from the configuration; its icons are keyed by source.
            is SubscriptionPackageDetailsEvent.Load -> viewModelScope.launch {
                // The source comes from the current state, and loadPackageDetails writes it back
                // unchanged, so repeated Loads keep the saved-state source.
                loadPackageDetails(event.code, mutableState.value.subscriptionSource.orEmpty())
            }
            SubscriptionPackageDetailsEvent.Refresh -> onEvent(SubscriptionEvent.Refresh)
            SubscriptionPackageDetailsEvent.ShowCancelDialog -> onEvent(SubscriptionEvent.ShowCancelDialog)
            is SubscriptionPackageDetailsEvent.OpenSubscriptionSettings -> onEvent(SubscriptionEvent.ManageCancel(event.context))
            // Renew is routed to Track and Cancel to Dismiss, so both close the cancel dialog;
            // Renew also logs the keep-subscription event.
            SubscriptionPackageDetailsEvent.Renew -> onEvent(SubscriptionEvent.Track)
            SubscriptionPackageDetailsEvent.Cancel -> onEvent(SubscriptionEvent.Dismiss)
            // Clears the flag that ManageCancel set when it sent the user to the store.
            SubscriptionPackageDetailsEvent.DismissMessage -> mutableState.update { it.copy(isUserReturnFromStore = false) }
        }
    }

    fun onEvent(event: SubscriptionEvent) {
        when (event) {
            is SubscriptionEvent.ManageCancel -> {
                // Both analytics events are logged before the store page is opened.
                getAnalytics().logEvent("manage_sub_cancel_popup_cancel_sub")
                getAnalytics().logEvent("cancel_subscription_confirmed")

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                event.context.startActivity(intent)

                // isUserReturnFromStore stays true until a DismissMessage event clears it.
                mutableState.update { it.copy(showCancelSubscriptionDialog = false, isUserReturnFromStore = true) }
            }

            SubscriptionEvent.Track -> {
                getAnalytics().track(SubscriptionAnalyticsEvent.CANCEL_POPUP_KEEP_SUBSCRIPTION)
                mutableState.update { it.copy(showCancelSubscriptionDialog = false) }
            }

            SubscriptionEvent.ShowCancelDialog -> {
                mutableState.update { it.copy(showCancelSubscriptionDialog = true) }
            }

            SubscriptionEvent.Clear -> {
                mutableState.update { it.copy(isEligibleToTelecomRenewal = false) }
            }

            SubscriptionEvent.Reset -> {
                // Hides the cancel notice until the next status load recomputes it.
                mutableState.update { it.copy(isShowCancelSubscriptionNotification = false) }
            }

            SubscriptionEvent.Refresh -> {
                // Refresh and Restore do the same reload. Each launch is a separate coroutine, so
                // overlapping reloads each write the state and the last to finish wins.
                viewModelScope.launch { loadSubscriptionState() }
            }

            SubscriptionEvent.Restore -> {
                viewModelScope.launch { loadSubscriptionState() }
            }

            SubscriptionEvent.Dismiss -> {
                // Closes the dialog without logging anything, unlike Track.
                mutableState.update { it.copy(showCancelSubscriptionDialog = false) }
            }
        }
    }
}
