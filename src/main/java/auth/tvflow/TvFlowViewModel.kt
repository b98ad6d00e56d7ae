/*
 * Drives the TV linking screen by keeping one UiState in a MutableStateFlow, exposed read-only as
 * uiState and changed only through fetchStatus and handleAction. The flow id comes from the saved
 * state under "tv_flow_id" when that value is present and not blank; otherwise a random UUID is
 * generated. A status fetch runs at creation only when that key exists. A submitted code is sent
 * to the repository inside syncJob only when the account is logged in; otherwise loginRequired is
 * raised so the screen can ask for a login first. Every repository error is stored in the state
 * and reported through trackError.
 */
package auth.tvflow

import account.AccountRepository
import accountimpl.SubscriptionDeeplink
import analytics.AnalyticsTrackerImpl
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ItemFlow
import common.ConstraintSetProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.analyticsTracker
import tvlink.BackendError
import tvlink.DeviceMismatch
import tvlink.QrExpired
import tvlink.TvLinkError
import tvlink.WrongDevice
import java.util.UUID

class TvFlowViewModel(
    val accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ItemFlow<UiState>() {

    /**
     * Holds the latest status fetch; fetchStatus cancels it before launching another, so an older
     * fetch does not keep running beside a new one.
     */
    var loadJob: Job? = null

    var pollJob: Job? = null

    /**
     * Holds the code submission in flight; it is cancelled when a blank code is submitted, on
     * reset, before a new submission and in onCleared.
     */
    var syncJob: Job? = null

    var paused = false

    val mutableUiState = MutableStateFlow(
        UiState(
            savedStateHandle.get<String>("tv_flow_id")
                ?.takeIf { it.isNotBlank() }
                ?: UUID.randomUUID().toString(),
            "", "", "", 3, null, false, false, "", false, false, false,
        )
    )
    override val uiState: StateFlow<UiState>
        get() = mutableUiState

    /**
     * True whenever the key exists, even when its value is blank and a random id was used instead;
     * fetchStatus does nothing while this is false.
     */
    val hasSavedFlowId = savedStateHandle.contains("tv_flow_id")

    init {
        if (hasSavedFlowId) {
            fetchStatus(false)
        }
    }

    private fun trackError(error: TvLinkError) {
        // WrongDevice shares the "device_mismatch" reason with DeviceMismatch, and any error not
        // listed here is reported as "network_error".
        val reason =
            when (error) {
                QrExpired -> "expired_qr"
                DeviceMismatch -> "device_mismatch"
                BackendError -> "backend_error"
                WrongDevice -> "device_mismatch"
                else -> "network_error"
            }
        (analyticsTracker() as AnalyticsTrackerImpl).track(ConstraintSetProvider(reason, 26, this, error))
    }

    override fun onCleared() {
        loadJob?.cancel()
        pollJob?.cancel()
        syncJob?.cancel()
    }

    fun fetchStatus(isRetry: Boolean) {
        if (!hasSavedFlowId) return
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            val error = accountRepository.getFlow(mutableUiState.value.id, isRetry)
            // The result of getFlow replaces the previous error, so a null result clears it;
            // isExpired is true only for QrExpired.
            mutableUiState.update { it.copy(error = error, isExpired = error == QrExpired) }
            error?.let { trackError(it) }
        }
    }

    fun handleAction(action: TvFlowAction) {
        when (action) {
            is SubmitAction -> {
                // A blank code such as "  " is never sent: it clears the code and all flags and
                // cancels any submission in flight.
                if (action.code.isBlank()) {
                    syncJob?.cancel()
                    mutableUiState.update {
                        it.copy(
                            error = null,
                            code = "",
                            isSubmitting = false,
                            isLinked = false,
                            loginRequired = false,
                        )
                    }
                    return
                }

                val current = state.value
                val isLoggedIn = (accountRepository as SubscriptionDeeplink).accountManager.isLoggedIn()

                // The same code is only submitted again when it is idle and no longer waits for a login.
                val canSubmit =
                    !current.isSubmitting && !current.isLinked && (!current.loginRequired || isLoggedIn)

                // A different code is always sent. The same code is sent again only when canSubmit
                // holds, so repeating "AB12" while it is submitting or after it has linked does
                // nothing.
                if (current.code != action.code || canSubmit) {
                    mutableUiState.update {
                        it.copy(
                            error = null,
                            code = action.code,
                            isSubmitting = false,
                            isLinked = false,
                            loginRequired = false,
                        )
                    }

                    if (isLoggedIn) {
                        syncJob?.cancel()
                        syncJob = viewModelScope.launch {
                            // isSubmitting is raised only once the coroutine runs and is cleared
                            // together with the result; isLinked is true only when syncFlow
                            // returns no error.
                            mutableUiState.update { it.copy(isSubmitting = true) }
                            val error = accountRepository.syncFlow(mutableUiState.value.id, action.code)
                            mutableUiState.update { it.copy(isSubmitting = false, isLinked = error == null, error = error) }
                            error?.let { trackError(it) }
                        }
                    } else {
                        mutableUiState.update {
                            it.copy(loginRequired = true)
                        }
                    }
                }
            }
            // Only loginRequired is cleared and the code is kept, so the next SubmitAction of the
            // same code passes canSubmit whether or not the account is logged in.
            ProfileNavAction -> mutableUiState.update { it.copy(loginRequired = false) }

            // A retry passes true to getFlow but still needs the saved flow id.
            RetryAction -> fetchStatus(true)

            ResetAction -> {
                syncJob?.cancel()
                mutableUiState.update {
                    it.copy(
                        error = null,
                        code = "",
                        isSubmitting = false,
                        isLinked = false,
                        loginRequired = false,
                    )
                }
            }

            ErrorDismissAction -> mutableUiState.update { it.copy(error = null) }

            StopPollingAction -> {
                pollJob?.cancel()
                (analyticsTracker() as AnalyticsTrackerImpl).track(TvFlowTrackingEvent(this, 1))
            }
        }
    }
}
