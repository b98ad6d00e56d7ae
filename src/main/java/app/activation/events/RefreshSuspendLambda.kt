/*
 * Asks the view model's auth session handler to refresh; nothing more.
 */
package app.activation.events

suspend fun MainViewModel.refreshSuspendLambda() {
    this.authSessionHandler.refresh()
}
