/*
 * Suspends collecting eventPayloadHolder.state; kind 2 copies the different-account dialog flag
 * and deep-link user id into state.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope

class ActionCollectAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.eventPayloadHolder.state
            .collect(FlowEventCollector(viewModel, 2))
    }

}
