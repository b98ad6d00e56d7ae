package Cg

import P4.ActivationReader
import P4.SubscriptionActions
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import repository.UserPreferencesRepository

/** A view model of the DI graph (index 21) over the subscription actions and the preferences. */
class CheckoutFlow(
    val subscriptionActions: SubscriptionActions,
    val preferencesReader: ActivationReader,
    val purchaseActions: SubscriptionActions,
    val fetchActions: SubscriptionActions,
    val configurationHolder: MultiDelegate,
    val preferences: UserPreferencesRepository,
) : ViewModel()
