/*
 * Does nothing unless the auth state says logged in; otherwise refreshes the profile first, then
 * the account session.
 */
package app.activation.events

import kotlinx.coroutines.CoroutineScope

class SessionRefreshAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (!viewModel.authState.value.isLoggedIn) return
        viewModel.profileUseCase.refresh()
        viewModel.accountRepository.refreshSession()
    }

}
