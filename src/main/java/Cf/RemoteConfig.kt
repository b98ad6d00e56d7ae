package Cf

import P4.AccountProvider
import androidx.lifecycle.ViewModel
import usecase.ConfigurationLoader

/** A view model of the DI graph (index 19) over the configuration and the account. */
class RemoteConfig(
    val configurationLoader: ConfigurationLoader,
    val accountProvider: AccountProvider,
    val remoteLoader: ConfigurationLoader,
) : ViewModel()
