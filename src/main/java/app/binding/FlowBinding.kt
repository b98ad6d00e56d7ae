package app.binding

import app.billing.PurchaseData
import app.subscription.details.PurchaseVerifier
import app.subscription.details.SubscriptionViewModel
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * [flow] bound to a view model: each value is handed to [owner] before it goes on. [kind] says
 * what the owner does with it:
 * - 4: a purchase the store reports is sent to the gateway for verification;
 * - 5: the user's package code (the premium packages held) goes into the subscription state;
 * - 6: the partner and package icons of a new configuration go into the subscription state.
 */
class FlowBinding(
    private val flow: Flow<*>,
    private val owner: Any,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            bind(value)
            collector.emit(value)
        }
    }

    private suspend fun bind(value: Any?) {
        when (kind) {
            4 -> PurchaseVerifier(owner as SubscriptionViewModel, value as PurchaseData).verify()
            5 -> (owner as SubscriptionViewModel).uiState.update { it.copy(packageCode = value as Int) }
            6 -> {
                val icons = (value as MikaConfigurationResponse).subscription.subscriptionPackages.icons
                (owner as SubscriptionViewModel).uiState.update { it.copy(currentCardIcons = icons) }
            }
        }
    }
}
