/*
 * Collects connectivityManager.changes with kind 6, which takes the default branch, so each true
 * value resets the session.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope

class ProfileCollectAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.connectivityManager.changes
            .collect(FlowEventCollector(viewModel, 6))
    }

}
