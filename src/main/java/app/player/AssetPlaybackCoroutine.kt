/*
 * Starts playback of a media asset on the presenter, choosing a streamed path or a direct media
 * load from the store's useStream flag. In stream mode it collects each emitted stream and plays
 * its last URL. Otherwise it prepares playback from the store's current media and then loads the
 * asset by id. Exceptions are logged and reported, except cancellation, and none are rethrown.
 */
package app.player

import app1001.common.domain.model.MediaAsset
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import reporting.CrashReporter
import timber.log.Timber

internal suspend fun PlayerPresenter.playAsset(asset: MediaAsset) {
    try {
        if (playerStateStore().state.value.useStream) {
            val id = asset.id
            // Upstream errors go to onStreamError through catch, so collection ends there instead
            // of throwing. Each emitted stream calls playStream again, and an empty urls list
            // makes last() throw into the outer catch.
            streamRepository
                .streamsFor(id)
                .catch { error -> onStreamError(id, error) }
                .collect { mediaStream ->
                    playStream(
                        mediaStream = mediaStream,
                        url = mediaStream.urls.last(),
                    )
                }
        } else {
            val media = playerStateStore().state.value.media
            // The asset comes from the store's current media and may differ from the argument,
            // whose id is what loadMedia receives.
            preparePlayback(media?.asset, playerStateStore().state.value.reportErrors)
            loadMedia(asset.id)
        }
    } catch (e: Throwable) {
        // Failures other than cancellation are logged and reported, then swallowed
        try {
            if (e !is CancellationException) {
                Timber.tag("runCatchingWithLog")
                Timber.d(e, "Error: %s", e.message)
                CrashReporter.reportError(null, e)
            }
            Result.failure<Unit>(e)
        } catch (e1: Throwable) {
            // A failure while logging or reporting is itself reported here, so it does not escape.
            CrashReporter.reportError(null, e1)
            Result.failure<Unit>(e1)
        }
    }
}
