/*
 * Asks the player service to prefetch the media held in pendingMedia.
 */
package app.activation.events

internal suspend fun MainViewModel.prefetch() {
    playerServiceHolder.playerService.prefetch(pendingMedia)
}
