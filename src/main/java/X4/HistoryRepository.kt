package X4

import P4.AccountProvider
import P4.SubscriptionProvider
import android.content.Context
import androidx.lifecycle.ViewModel
import repository.UserPreferencesRepository
import usecase.ConfigurationLoader

/** A view model of the DI graph (index 14) over the account, the configuration and the preferences. */
class HistoryRepository(
    val context: Context,
    val subscriptionProvider: SubscriptionProvider,
    val configurationLoader: ConfigurationLoader,
    val accountProvider: AccountProvider,
    val preferences: UserPreferencesRepository,
) : ViewModel()
