/*
 * A no-argument callback: type 0 calls onSafeModeActivated only if safe-mode state has
 * activateSafeMode set, and any other type disables the activation toggle.
 */
package app.activation.events

class ActivationStateHandler(val type: Int, private val viewModel: MainViewModel): (() -> Unit) {
    override fun invoke() {
        when(type){
            0 -> {
                if (viewModel.safeModeManager.state.value.activateSafeMode)
                    viewModel.onSafeModeActivated()
            }
            else -> viewModel.updateActivationToggle(ActivationToggleState(setValueEnabled = false))
        }
    }
}
