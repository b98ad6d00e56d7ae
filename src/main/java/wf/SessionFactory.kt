package wf

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AccountUseCase
import usecase.ProfileUseCase

/** A view model of the DI graph (index 0) over the session and the profile. */
class SessionFactory(
    val ioDispatcher: CoroutineDispatcher,
    val savedStateHandle: SavedStateHandle,
    val accountUseCase: AccountUseCase,
    val profileUseCase: ProfileUseCase,
) : ViewModel()
