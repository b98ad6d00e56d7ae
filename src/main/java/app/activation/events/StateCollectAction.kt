/*
 * Collects eventPayloadHolder.events with kind 1, so each ViewEvent goes through
 * FlowEventCollector.handleEvent.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope

class StateCollectAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.eventPayloadHolder.events.collect(FlowEventCollector(viewModel, 1))
    }

}
