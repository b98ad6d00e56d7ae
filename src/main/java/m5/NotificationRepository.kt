package m5

import Ob.PagingRepository
import P4.ContentProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import repository.UserPreferencesRepository
import usecase.AccountUseCase
import usecase.SyncUseCase

/** A view model of the DI graph (index 18) over the catalogue, the session and its saved state. */
class NotificationRepository(
    val contentProvider: ContentProvider,
    val pagingRepository: PagingRepository,
    val syncUseCase: SyncUseCase,
    val preferences: UserPreferencesRepository,
    val accountUseCase: AccountUseCase,
    val configurationHolder: MultiDelegate,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
