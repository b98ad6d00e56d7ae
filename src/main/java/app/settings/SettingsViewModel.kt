/*
 * Holds the settings screen's state and wires it to the repositories and account providers. The
 * init block seeds a view state from the account profile and app info. It then subscribes, in
 * viewModelScope, to the activation, family-mode and D2C profile flows, each of which keeps one
 * flag current. Loading, refresh, activation and countdown work run as blocks built from this view
 * model, so they can reach its internal flows and repositories. Fields are assigned in init before
 * those blocks launch, so they find them set.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.base.ItemFlow
import app.lottie.MultiDelegate
import app.prefetch.ActivationRepository
import app.state.SettingsHolder
import app.subscription.AccountProvider
import app.subscription.ConfigProvider
import app.subscription.SettingsRepository
import app.subscription.SubscriptionActions
import app1001.common.domain.model.device.AppInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    accountProvider: AccountProvider,
    internal val subscriptionRepo: SettingsRepository,
    internal val profileRepo: SettingsRepository,
    activationRepo: ActivationRepository,
    internal val analytics: SubscriptionActions,
    private val logger: SubscriptionActions,
    private val ioDispatcher: CoroutineDispatcher,
    appInfo: AppInfo,
    d2cAccountProvider: AccountProvider,
    familyStateRepository: MultiDelegate,
    private val configProvider: ConfigProvider,
) : ItemFlow() {

    /**
     * Starts with all three flags false until the activation and family-mode flows emit their
     * first values.
     */
    internal val _state = MutableStateFlow(SettingsUiState(false, false, false))
    val uiState: StateFlow<SettingsUiState> = _state.asStateFlow()
    internal val _viewState: MutableStateFlow<SettingsViewState>
    internal val countdownSeconds: MutableStateFlow<Int>
    private val isD2cUser: MutableStateFlow<Boolean>
    private var countdownJob: Job? = null

    init {
        // Eagerly starts collecting at once and exposes initial() until the provider's flow emits,
        // so isD2cUser is set without waiting for a subscriber.
        val d2cProfileState = d2cAccountProvider.flow().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            d2cAccountProvider.initial()
        )

        _viewState =
            MutableStateFlow(
                SettingsViewState(
                    userPhoneNumber = (accountProvider.profile().mobileNumber),
                    userEmail = (accountProvider.profile().emails.firstOrNull() ?: ""),
                    appVersion = (appInfo.version),
                    userId = (accountProvider.profile().userId),
                    subscriptionQrUrl = accountProvider.profile().userId.let {
                        // The user id is added as a query parameter only when it is non-empty; a
                        // null or empty id yields the bare address.
                        if (it.isNullOrEmpty()) "vendor.example/my-subscription" else "vendor.example/my-subscription?userId=$it"
                    }
                )
            )
        countdownSeconds = MutableStateFlow(0)
        isD2cUser = MutableStateFlow(false)

        activationRepo.flow
            .onEach { isActivated -> _state.update { state -> state.copy(isActivated = isActivated) } }
            .launchIn(viewModelScope)
        // A non-null profile marks the user as D2C; a null emission turns the flag back off.
        d2cProfileState
            .onEach { profile -> isD2cUser.value = profile != null }
            .launchIn(viewModelScope)
        (familyStateRepository.value as SettingsHolder).flow
            .onEach { isActive -> _state.update { state -> state.copy(isFamilyModeActive = isActive) } }
            .launchIn(viewModelScope)

        launchLoader(LoadSubscription(this))
        launchLoader(ProfileNavAction(this))
        // The image base address is read once from the current config and is not observed for
        // later changes.
        _viewState.update {
            it.copy(
                baseImageUrl = configProvider.current().services.imageResizerServiceUrl,
            )
        }
    }

    /**
     * Exposes the mutable flow under the read-only StateFlow type.
     */
    override fun viewState(): StateFlow<SettingsViewState> = _viewState

    fun onEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.RefreshEvent -> {
                viewModelScope.launch(block = RefreshSubscription(this))
            }

            SettingsEvent.ActivateEvent -> {
                viewModelScope.launch(block = ActivateSubscription(this))
            }

            SettingsEvent.CountdownEvent -> {
                // The count resets to 3000 only when idle, so a repeated event mid-countdown keeps
                // its remaining value, for example 1200 stays 1200.
                if (countdownSeconds.value == 0) {
                    countdownSeconds.value = 3000
                }

                // Cancelling first keeps a single timer running, so two jobs never decrement the
                // count at once.
                countdownJob?.cancel()
                countdownJob = viewModelScope.launch(ioDispatcher, block = CountdownTimer(this))
            }

        }
    }
}
