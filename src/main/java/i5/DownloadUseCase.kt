package i5

import P4.ContentProvider
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import repository.UserPreferencesRepository

/** A view model of the DI graph (index 8) over the preferences, the catalogue and the configuration. */
class DownloadUseCase(
    val preferences: UserPreferencesRepository,
    val contentProvider: ContentProvider,
    val configurationHolder: MultiDelegate,
) : ViewModel()
