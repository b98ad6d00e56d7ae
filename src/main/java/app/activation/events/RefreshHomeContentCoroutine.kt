/*
 * Runs the content prefetch and then the sync, in that order.
 */
package app.activation.events

internal suspend fun MainViewModel.refreshHomeContent(forceRefresh: Boolean) {
    prefetchContentUseCase.prefetch()
    syncUseCase.sync()
}
