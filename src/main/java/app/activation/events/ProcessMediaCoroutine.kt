/*
 * Checks whether contentId is available, and if it is, posts the media waiting for consent and
 * closes the consent dialog; a failed check is only logged at debug level.
 */
package app.activation.events

import app.activation.events.media.MediaEvent
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun MainViewModel.processMedia(contentId: String) {
    mediaLoader.isMediaAvailable(contentId)
        .onSuccess { isAvailable ->
            val media = state.value.tempMediaForConsent
            // When the content is unavailable or no media is waiting, nothing is posted and the
            // dialog stays open.
            if (isAvailable && media != null) {
                postMediaEvent(MediaEvent(media))
                state.update { it.copy(showConsentUserDialog = false) }
            }
        }
        .onFailure {
            Timber.d(it)
        }
}
