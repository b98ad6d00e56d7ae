package app.activation.events

import app1001.common.domain.model.Media
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun ActivationViewModel.checkConsent(media: Media) {
    val consentType = media.asset.requiredConsentCode.toString()
    // Stored before the fetch, so the pending media stays set even if the fetch fails.
    consentState.update { it.copy(contentWithPendingConsent = media) }
    val result = consentRepository.fetch(consentType)
    result.onSuccess { response ->
        if (response.userConsented == true) {
            track(MediaEvent(media))
        } else {
            consentState.update { it.copy(tvGdprDisplayed = true, consent = response) }
        }
    }
    // Failures are only logged, and no dialog flag is set.
    result.exceptionOrNull()?.let { e ->
        Timber.d(e)
    }
}
