/*
 * Collects the view model's event flow with an ItemCollector built from 9, the source-argument
 * function and the effect state holder, suspending for as long as collection runs.
 */
package app.subscription.details

import collectors.ItemCollector
import effects.EffectStateHolder

class PackageDetailsCollector(
    private val viewModel: SubscriptionViewModel,
    private val sourceArgument: (Any?) -> Any?,
    private val stateHolder: EffectStateHolder
) {
    suspend operator fun invoke() =
        viewModel.eventFlow.collect(
            ItemCollector(
                9,
                sourceArgument,
                stateHolder
            )
        )
}
