package U4

import N4.FileStore
import P4.AccountProvider
import android.content.Context
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AccountUseCase
import usecase.ConfigurationLoader

/** A view model of the DI graph (index 12): that of index 11 with the session and the file folder. */
class DownloadRepository(
    val accountProvider: AccountProvider,
    val context: Context,
    val configurationLoader: ConfigurationLoader,
    val accountUseCase: AccountUseCase,
    val configurationHolder: MultiDelegate,
    val ioDispatcher: CoroutineDispatcher,
    val fileStore: FileStore,
) : ViewModel()
