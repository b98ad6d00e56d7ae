/*
 * Pushes the view model's current subscription to its updater each time it is invoked.
 */
package app.activation.events

import app1001.common.domain.model.subscription.Subscription
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the current subscription of [mainViewModel] to its subscription updater.
 */
final class SubscriptionCollectorLambda(mainViewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    val mainViewModel: MainViewModel = mainViewModel

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the current value once per call rather than following later changes.
        val subscription: Subscription = mainViewModel.subscriptionManager.subscription.value
        mainViewModel.subscriptionUpdater.update(subscription)
    }
}
