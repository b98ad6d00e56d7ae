/*
 * Hides the safe-mode popup, suspends until the manager's awaitActivation returns, then logs two
 * analytics events chosen by whether the popup was cancelled or exited.
 */
package app.activation.events

import kotlinx.coroutines.flow.update
import nd.f_2

class ClosePopupAnalyticsAction(private val event: ActivationEvent, private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.safeModeManager.state.update {
            it.copy(showPopup = false)
        }
        viewModel.safeModeManager.awaitActivation()

        // The event must be a FamilyModePopupState, or this cast throws ClassCastException.
        if ((event as FamilyModePopupState).isCancel) {
            f_2.e().trackEvent("cancel_familymode_popup")
        } else {
            f_2.e().trackEvent("exit_familymode_popup")
        }

        if ((event as FamilyModePopupState).isCancel) {
            f_2.e().trackEvent("family_mode_activate_later")
        } else {
            f_2.e().trackEvent("family_mode_popup_closed")
        }
    }
}
