/*
 * Fetches a license URL and resolves the source URL for the current media, then sets the
 * presenter's UI state to ready, a source-issue state or an error outcome. The source is resolved
 * only after the license fetch succeeds. Both URLs are written into playerStateFlow before
 * readyState is emitted. On failure, ProfileNavAction is chosen after reporting when reportErrors
 * is set, and RatingState otherwise.
 */
package app.player

import app.state.PlayerState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import log.DefaultLogger
import logging.Logging
import reporting.CrashReporter
import timber.log.Timber

internal suspend fun PlayerPresenter.loadSource(playerState: PlayerState, forceReload: Boolean) {
    val media = playerState.media
    // Missing media falls back to the widevine scheme and an empty pid, so the license fetch still
    // runs.
    val protectionScheme = media?.asset?.mpegStreamingDetails?.protectionScheme ?: "widevine"
    val pid = media?.asset?.mpegStreamingDetails?.pid ?: ""
    val keyResult = licenseRepository.fetchLicenseUrl(protectionScheme, pid)
    when {
        keyResult.isSuccess -> {
            val keyUrl = keyResult.getOrThrow()
            val (url, _, _) = resolveSource(media?.asset)
            val result: Result<String> = sourceRepository.resolveUrl(url)
            val error = result.exceptionOrNull()
            val finalUrl =
                if (error == null) {
                    result.getOrNull() ?: ""
                } else {
                    (Logging.logger() as DefaultLogger).error { error.toString() }
                    ""
                }
            // forceReload only waives the empty resolved URL, while a missing license or source
            // URL still blocks. For example, an empty finalUrl with forceReload false and a
            // non-empty key leads to SourceIssueState.
            if (
                (finalUrl.isEmpty() && !forceReload) ||
                keyUrl.isNullOrEmpty() ||
                url.isNullOrEmpty()
            ) {
                // Any other failing combination, such as a missing license URL, falls to the
                // reporting branch below.
                if (finalUrl.isEmpty() && keyUrl.isNullOrEmpty().not()) {
                    Exception("StarzplayIssue").printStackTrace()
                    uiState.update { SourceIssueState }
                } else {
                    uiState.update {
                        if (playerState.reportErrors) {
                            CrashReporter.reportException(
                                null,
                                Exception(
                                    "BaseBitmovinPlayer Starzplay: $finalUrl : $finalUrl : $url : ${keyUrl.isNullOrEmpty()}"
                                )
                            )
                            ProfileNavAction
                        } else {
                            RatingState
                        }
                    }
                }
            } else {
                // Both URLs are set in one copy, so the state never pairs a new source with an old
                // license.
                playerStateFlow.update { it.copy(sourceUrl = finalUrl, licenseUrl = keyUrl) }
                uiState.update { readyState(media?.asset) }
            }
        }
        else -> {
            val error = keyResult.exceptionOrNull()
            // Cancellation or an absent exception leaves the UI state unchanged.
            if (error != null && error !is CancellationException) {
                Timber.d(error)
                uiState.update {
                    if (playerState.reportErrors) {
                        CrashReporter.reportError("BaseBitmovinPlayer: Starzplay configuration error", error)
                        ProfileNavAction
                    } else {
                        RatingState
                    }
                }
            }
        }
    }
}
