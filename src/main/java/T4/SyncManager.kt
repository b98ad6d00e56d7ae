package T4

import P4.AccountProvider
import androidx.lifecycle.ViewModel
import app.prefetch.SubscriptionRepository
import usecase.ConfigurationLoader

/** A view model of the DI graph (index 4) over the account, the subscription and the configuration. */
class SyncManager(
    val accountProvider: AccountProvider,
    val subscriptionRepository: SubscriptionRepository,
    val configurationLoader: ConfigurationLoader,
) : ViewModel()
