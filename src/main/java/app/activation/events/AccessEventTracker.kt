/*
 * Builds access analytics events and reacts to status changes for ActivationViewModel, using one
 * class whose integer mode picks the behaviour. Modes 0 to 2 fill an EventBuilder with an access
 * event name and package type. Mode 3 handles an ApplicationStatus. Any other mode forwards a
 * screen name to the view model's onEvent.
 */
package app.activation.events

import analytics2.EventBuilder
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.subscription.packageName
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import status.resolveApplicationStatus

internal class AccessEventTracker(
    private val viewModel: ActivationViewModel,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * Each mode casts arg to its own type, so a mismatched argument throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val builder = arg as EventBuilder
                builder.name = "tod_sport_access_canceled"
                // The package type is added only when an override is set; otherwise the event goes
                // without it.
                viewModel.premiumContentTypeOverride.value?.let {
                    builder.addProperty("package_type", it.packageName())
                }
            }
            1 -> {
                val builder = arg as EventBuilder
                builder.name = "osn_access_started"
                // Modes 1 and 2 differ only in event name and both read the current subscription
                // package code.
                builder.addProperty("package_type", viewModel.subscriptionState.value.packageCode.packageName())
            }
            2 -> {
                val builder = arg as EventBuilder
                builder.name = "tod_sport_access_started"
                builder.addProperty("package_type", viewModel.subscriptionState.value.packageCode.packageName())
            }
            3 -> {
                val status = arg as ApplicationStatus
                // Status at ordinal 5 refreshes the maintenance state, any other restarts the status jobs
                when (status.ordinal) {
                    // Recomputes status from the maintenance config and whether top navigation
                    // items exist, passing false for both remaining flags.
                    5 -> viewModel.mutableAppConfigState.update {
                        it.copy(
                            status = resolveApplicationStatus(
                                viewModel.mainState.value.mikaConfig.maintenance,
                                it.topNavigationItems.isNotEmpty(),
                                false,
                                false,
                            )
                        )
                    }
                    else -> {
                        // Cancelling the stored job first keeps one handleAvailableStatus run
                        // reachable through secondaryJob.
                        viewModel.secondaryJob?.cancel()
                        viewModel.secondaryJob = viewModel.viewModelScope.launch {
                            viewModel.handleAvailableStatus()
                        }
                        // This refresh is not stored, so a later status change does not cancel it.
                        viewModel.viewModelScope.launch {
                            viewModel.refreshAfterStatusChange()
                        }
                    }
                }
            }
            else -> {
                // Wraps arg as the source screen of a maintenance-view event and routes it through
                // onEvent.
                viewModel.onEvent(OnMaintenanceScreenViewed(arg as String))
            }
        }
    }
}
