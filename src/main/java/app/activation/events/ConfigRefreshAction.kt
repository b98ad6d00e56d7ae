/*
 * When invoked, attaches the view model's pendingMedia to playerServiceHolder, read at call time.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope

class ConfigRefreshAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.playerServiceHolder.attach(viewModel.pendingMedia)
    }

}
