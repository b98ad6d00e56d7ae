package h5

import P4.AccountProvider
import P4.SubscriptionActions
import managers.ContentProviderManager

/** The generated code's partner-content use case: the partner (TOD, OSN, YANGO) dialogs. */
@Suppress("UNUSED_PARAMETER")
fun SubscriptionUseCase(
    activeSubscription: SubscriptionActions,
    accountProvider: AccountProvider,
    subscriptionActions: SubscriptionActions,
): ContentProviderManager = ContentProviderManager()
