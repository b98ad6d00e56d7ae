package Z4

import P4.AccountProvider
import P4.SubscriptionProvider
import androidx.lifecycle.ViewModel
import app.prefetch.SubscriptionRepository

/** A view model of the DI graph (index 17) over the account and the subscription. */
class ProfileRepository(
    val subscriptionProvider: SubscriptionProvider,
    val accountProvider: AccountProvider,
    val subscriptionRepository: SubscriptionRepository,
) : ViewModel()
