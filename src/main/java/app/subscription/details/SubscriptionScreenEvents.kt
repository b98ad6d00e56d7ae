package app.subscription.details

import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.subscription.Subscription

/**
 * Effect for the subscriptions screen: the user's telecom operator can renew the subscription
 * (the user is eligible and not in a renewal already), so the screen offers the operator's
 * activation.
 */
object PlayerPresenterRef

/** Effect for the subscriptions screen: the user is subscribed now (after a restore). */
object ScreenEvent

/** On each new configuration, the subscriptions and their icons are loaded again. */
class ConfigObserverJob(private val viewModel: SubscriptionViewModel) : suspend (MikaConfigurationResponse) -> Unit {
    override suspend fun invoke(configuration: MikaConfigurationResponse) {
        LatestIconsLoader(viewModel).load()
    }
}

/** On each change of the user's subscription, the ISP grace period is worked out again. */
class SubscriptionObserverJob(private val viewModel: SubscriptionViewModel) : suspend (Subscription) -> Unit {
    override suspend fun invoke(subscription: Subscription) {
        LoadGracePeriodState(viewModel)()
    }
}
