package app.activation.events

private suspend fun MainViewModel.refreshHomeContent(forceRefresh: Boolean) {
    prefetchContentUseCase.prefetch()
    syncUseCase.sync()
    // Suspends until the flow completes; collected values are discarded.
    refreshEvents.collect { }
}
