/*
 * Toggles safe mode by first waiting for activation if asked, then logging switch analytics, then
 * flipping activateSafeMode with the config's safeMode and the event's returnRoute.
 */
package app.activation.events

import nd.f_2

class SafeModeToggleAction(private val event: ActivationEvent, private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // The event must be an OnFamilyModeToggle, or this cast throws ClassCastException; after
        // the cast, returnRoute can be read below without casting again.
        if ((event as OnFamilyModeToggle).markAwarenessSeen) {
            viewModel.safeModeManager.awaitActivation()
            f_2.e().trackEvent("family_mode_activate_now")
        }
        val safeModeRepo = viewModel.safeModeManager
        val safeMode = viewModel.mainState.value.mikaConfig.safeMode
        val popupReturnTo = event.returnRoute

        if (safeModeRepo.state.value.showSafeModeSwitch)
            f_2.e().trackEvent("switch_familymode_off")
        else {
            f_2.e().trackEvent("switch_familymode_on")
            f_2.e().trackEvent("turn_on_familymode")
        }

        safeModeRepo.setSafeMode(
            !safeModeRepo.state.value.activateSafeMode,
            safeMode,
            popupReturnTo)
    }
}
