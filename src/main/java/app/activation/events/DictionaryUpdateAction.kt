/*
 * Stores each received dictionary twice, first as mikaDictionary in view model state, then in the
 * configuration source's store.
 */
package app.activation.events

import kotlinx.coroutines.flow.update

class DictionaryUpdateAction(
    private val viewModel: ActivationViewModel
) : suspend (Map<String, String>) -> Unit {

    override suspend fun invoke(p1: Map<String, String>) {
        viewModel.state.update { it.copy(mikaDictionary = p1) }
        viewModel.configurationSource.store.setDictionary(p1)
    }

}
