/*
 * Clears the ISP subscription manager's isFirst and isSecond flags atomically via update, then
 * logs the supercell_remind_later event.
 */
package app.activation.events

import kotlinx.coroutines.flow.update
import nd.f_2

class RemindLaterAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.ispSubscriptionManager.state.update {
            it.copy(isFirst = false, isSecond = false)
        }
        f_2.e().trackEvent("supercell_remind_later")
    }
}
