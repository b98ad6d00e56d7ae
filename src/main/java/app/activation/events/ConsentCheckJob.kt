/*
 * Checks whether the user holds the consent a media asset requires, then either posts it on or
 * shows a consent dialog.
 */
package app.activation.events

import app1001.common.domain.model.Media
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun ActivationViewModel.checkConsent(media: Media) {
    val consentType = media.asset.requiredConsentCode.toString()
    // Media and title are stored before the fetch, so they are in state when the dialog opens.
    state.update { it.copy(tempMediaForConsent = media, assetTitle = media.asset.title) }
    val result = consentRepository.fetch(consentType)
    result.onSuccess { response ->
        if (response.hasConsent(media.asset.requiredConsentCode ?: 0)) {
            postMediaEvent(MediaEvent(media))
        } else {
            state.update { it.copy(showConsentUserDialog = true, userConsentStatus = response) }
        }
    }
    // Failures are only logged, leaving the stored media in state and no dialog shown.
    result.exceptionOrNull()?.let { e ->
        Timber.d(e)
    }
}
