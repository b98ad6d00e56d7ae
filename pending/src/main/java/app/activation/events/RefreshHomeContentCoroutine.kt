package app.activation.events

private suspend fun MainViewModel.refreshHomeContent(forceRefresh: Boolean) {
    loadHomeContent(forceRefresh = forceRefresh)
    syncSubscriptions()
    // Suspends until the flow completes; collected values are discarded.
    event.flow.collect { }
}
