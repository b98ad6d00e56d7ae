/*
 * Saves playback progress for the pending media, returning early for logged-out users, missing
 * media or assets excluded from progress.
 */
package app.activation.events

internal suspend fun ActivationViewModel.savePosition(position: Long, totalDuration: Long) {
    if (!authState.value.isLoggedIn) return
    val asset = pendingMedia?.asset ?: return
    if (asset.isExcludedFromProgress()) return
    repositories.playback.updateProgress(
        asset.id,
        position.toInt(),
        totalDuration.toInt()
    )
}
