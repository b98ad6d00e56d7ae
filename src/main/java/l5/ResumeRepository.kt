package l5

import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import app.prefetch.SubscriptionRepository
import repository.UserPreferencesRepository

/** A view model of the DI graph (index 15) over the preferences, the configuration and the subscription. */
class ResumeRepository(
    val preferences: UserPreferencesRepository,
    val configurationHolder: MultiDelegate,
    val subscriptionRepository: SubscriptionRepository,
) : ViewModel()
