/*
 * Calls safeModeManager.observe with the view model's viewModelScope as the scope to run in.
 */
package app.activation.events

import androidx.lifecycle.viewModelScope

class ObserveSafeModeJob (private val viewModel: MainViewModel){
    suspend operator fun invoke() {
        viewModel.safeModeManager.observe(scope = viewModel.viewModelScope)
    }
}
