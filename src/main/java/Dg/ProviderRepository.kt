package Dg

import P4.SubscriptionActions
import P4.SubscriptionQueries
import androidx.lifecycle.ViewModel

/** A view model of the DI graph (index 23) over the subscription queries and actions. */
class ProviderRepository(
    val queries: SubscriptionQueries,
    val subscriptionActions: SubscriptionActions,
) : ViewModel()
