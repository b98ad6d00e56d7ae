package h5

import P4.AccountReader
import P4.ActivationReader
import P4.SubscriptionActions
import managers.SubscriptionManager
import repository.UserPreferencesRepository

/**
 * The generated code's subscription use case of the main view model: the user's current
 * subscription, which the subscription repository holds for the whole app.
 */
@Suppress("UNUSED_PARAMETER")
fun DetailUseCase(
    subscriptionActions: SubscriptionActions,
    fetchActions: SubscriptionActions,
    accountReader: AccountReader,
    preferences: UserPreferencesRepository,
    preferencesReader: ActivationReader,
): SubscriptionManager = fetchActions.repository.subscriptionManager
