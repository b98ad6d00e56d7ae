package V4

import P4.AccountProvider
import android.content.Context
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import kotlinx.coroutines.CoroutineDispatcher
import usecase.ConfigurationLoader

/** A view model of the DI graph (index 11) over the account, the app and the configuration. */
class WatchRepository(
    val accountProvider: AccountProvider,
    val context: Context,
    val configurationLoader: ConfigurationLoader,
    val configurationHolder: MultiDelegate,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel()
