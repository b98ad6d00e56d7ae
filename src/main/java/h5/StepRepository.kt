package h5

import P4.SubscriptionActions
import P4.SubscriptionProvider
import P4.SubscriptionQueries
import account.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher
import managers.TelecomsActivationManager

/** The generated code's telco activation steps: the telco sheet, over the subscription repository. */
@Suppress("UNUSED_PARAMETER")
fun StepRepository(
    ioDispatcher: CoroutineDispatcher,
    accountRepository: AccountRepository,
    subscriptionProvider: SubscriptionProvider,
    otpQueries: SubscriptionQueries,
    statusQueries: SubscriptionQueries,
    subscriptionActions: SubscriptionActions,
): TelecomsActivationManager = TelecomsActivationManager(otpQueries.repository)
