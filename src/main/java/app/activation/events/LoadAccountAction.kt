/*
 * Loads the account through activationService, passing the current auth state's userId as setupId.
 */
package app.activation.events

class LoadAccountAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.activationService.loadAccount(
            setupId = viewModel.authState.value.userId
        )
    }
}
