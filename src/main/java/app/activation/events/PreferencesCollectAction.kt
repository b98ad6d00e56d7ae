/*
 * Collects application preferences, skipping repeats of the previous value; kind 5 copies locale
 * code and cast-dialog setting into preferencesState.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PreferencesCollectAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.applicationPreferences
            .distinctUntilChanged()
            .collect(FlowEventCollector(viewModel, 5))
    }

}
