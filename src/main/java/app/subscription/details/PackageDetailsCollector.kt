package app.subscription.details

import collectors.ItemCollector
import effects.EffectStateHolder
import app.activation.events.MultiActionLambda

class PackageDetailsCollector(
    private val viewModel: SubscriptionViewModel,
    private val sourceArgument: MultiActionLambda,
    private val stateHolder: EffectStateHolder
) {
    /**
     * Suspends while the view model's event flow is collected. It returns only when that flow
     * completes.
     */
    suspend operator fun invoke() =
        viewModel.eventFlow.collect(
            ItemCollector(
                9,
                sourceArgument,
                stateHolder
            )
        )
}
