package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.update

/** What the account settings screen asks of its view model. */
sealed class SettingsEvent {
    /** Load the subscription and profile again. */
    data object RefreshEvent : SettingsEvent()

    /** The user says the subscription is activated (by the QR code): check it. */
    data object ActivateEvent : SettingsEvent()

    /** Count down to the next automatic check of the activation. */
    data object CountdownEvent : SettingsEvent()
}

/** Whether the user's subscription is active, family mode is on, and a refresh is running. */
data class SettingsUiState(
    val isActivated: Boolean,
    val isFamilyModeActive: Boolean,
    val isRefreshing: Boolean,
)

/** Loads the subscription part of the screen (subscription, end date, package) from subscriptionRepo. */
class LoadSubscription(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.subscriptionRepo.load(viewModel._viewState.value)
            .onSuccess { loaded -> viewModel._viewState.update { loaded } }
            .onFailure { error -> viewModel._viewState.update { it.copy(errorMessage = error.message) } }
    }
}

/** Loads the profile part of the screen (contact details, D2C payment) from profileRepo. */
class ProfileNavAction(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepo.load(viewModel._viewState.value)
            .onSuccess { loaded -> viewModel._viewState.update { loaded } }
            .onFailure { error -> viewModel._viewState.update { it.copy(errorMessage = error.message) } }
    }
}

/** Refreshes both parts, with the refresh shown as running meanwhile. */
class RefreshSubscription(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._state.update { it.copy(isRefreshing = true) }
        viewModel._viewState.update { it.copy(isLoading = true, errorMessage = null) }
        LoadSubscription(viewModel)(scope)
        ProfileNavAction(viewModel)(scope)
        viewModel._viewState.update { it.copy(isLoading = false) }
        viewModel._state.update { it.copy(isRefreshing = false) }
    }
}

/**
 * Checks the activation: the latest subscription state is fetched (through the analytics actions'
 * repository); any active subscription marks the user as activated.
 */
class ActivateSubscription(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.fetchStatus().onSuccess { latest ->
            val active = latest.subscriptions.any { it.status.equals("active", ignoreCase = true) }
            viewModel._viewState.update { it.copy(latestSubscription = latest) }
            if (active) viewModel._state.update { it.copy(isActivated = true) }
        }
    }
}

/** Counts countdownSeconds down to 0, one a second, then checks the activation. */
class CountdownTimer(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive && viewModel.countdownSeconds.value > 0) {
            delay(1000)
            viewModel.countdownSeconds.update { (it - 1).coerceAtLeast(0) }
        }
        if (viewModel.countdownSeconds.value == 0) ActivateSubscription(viewModel)(scope)
    }
}
