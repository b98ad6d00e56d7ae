/*
 * Refreshes the account through activationService for the current auth state's userId.
 */
package app.activation.events

class RefreshAccountAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.activationService.refreshAccount(viewModel.authState.value.userId)
    }
}
