package S4

import P4.AccountProvider
import P4.SubscriptionProvider
import androidx.lifecycle.ViewModel

/** A view model of the DI graph (index 2) over two account use cases. */
class SearchViewModel(
    val subscriptionProvider: SubscriptionProvider,
    val accountProvider: AccountProvider,
) : ViewModel()
