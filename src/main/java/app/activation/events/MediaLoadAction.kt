/*
 * Observes the movie for key and hands each emission to kind 3, which plays it only when playable.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class MediaLoadAction(
    private val viewModel: ActivationViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Upstream errors are absorbed by the empty catch, ending collection without an exception.
        viewModel.mediaSource.observeMovie(key)
            .catch { }
            .collect(FlowEventCollector(viewModel, 3))
    }

}
