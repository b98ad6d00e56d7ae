/*
 * Turns values from several view-model flows into state updates and side effects, with the kind
 * given at construction choosing the branch in emit. Each branch casts the value to its flow's
 * type, so a collector built with a mismatched kind fails with a ClassCastException on the first
 * value. Kinds 0 to 5 have their own branches, and every other kind treats the value as a Boolean
 * session-reset trigger. Kind 1 passes ViewEvents on to handleEvent.
 */
package app.activation.events

import app1001.common.domain.model.ApplicationPreferences
import app1001.common.domain.model.createMedia
import app1001.common.domain.model.Movie
import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import mediaevent.MediaEvent
import viewevent.ViewEvent

/**
 * Handles values of the flow this collector was created for; [kind] selects the handler.
 */
class FlowEventCollector(
    val viewModel: ActivationViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val shouldShowInfo = value as Boolean
                // Example: value false with laligaOffer true shows the promotion dialog, while
                // value true hides it whatever the offer is.
                viewModel.state.update {
                    it.copy(
                        showLaligaPromotionDialog = !shouldShowInfo && viewModel.state.value.mikaConfig.subscription.laligaOffer
                    )
                }
            }

            1 -> handleEvent(value as ViewEvent)

            2 -> {
                val ui = value as MainActivityState
                viewModel.state.update {
                    it.copy(
                        showDifferentAccountDialog = ui.showDifferentAccountDialog,
                        deepLinkUserId = ui.deepLinkUserId
                    )
                }
            }

            3 -> {
                val movie = value as Movie
                // The media is built before the playability check, and an unplayable movie posts
                // nothing.
                val preview = createMedia(movie)
                if (movie.isPlayable()) {
                    viewModel.postMediaEvent(MediaEvent.PlayMedia(preview))
                }
            }

            4 -> {
                // Compared by equality rather than cast, so values of any type are accepted and
                // only Confirm resets the session.
                if (value == ViewEvent.Confirm) {
                    viewModel.resetSession()
                }
            }

            5 -> {
                val preferences = value as ApplicationPreferences
                viewModel.preferencesState.update {
                    it.copy(
                        localeCode = preferences.localeCode,
                        isCastDialogDisabled = preferences.isCastDialogDisabled
                    )
                }
            }

            else -> {
                // Any kind outside 0 to 5 lands here, including 6; false leaves the session alone.
                if (value as Boolean) {
                    viewModel.resetSession()
                }
            }
        }
    }

    suspend fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Back -> viewModel.navigate(
                viewModel.navigationTarget,
                LoginAccessFlow("", false)
            )

            // trySend does not suspend, and its result is ignored.
            ViewEvent.Refresh -> viewModel.refreshChannel.trySend(Unit)
            is ViewEvent.Login -> {
                // Captured before the deep-link fields are cleared below, so the login request
                // still receives it.
                val assetNavigationMode: PremiumContentType? = viewModel.uiState.value.deepLinkPremiumContentType
                viewModel.requestLogin(
                    assetId = event.assetId,
                    backToContentDetails = event.backToContentDetails,
                    premiumContentType = assetNavigationMode
                )
                viewModel.state.update {
                    it.copy(
                        deepLinkContentId = "",
                        deepLinkContentType = "",
                        deepLinkPremiumContentType = null
                    )
                }
            }

            is ViewEvent.Logout -> {
                // The logout signal is sent before the sign-out dialog flag is cleared.
                viewModel.logoutSignal.trySend(Unit)
                viewModel.state.update {
                    it.copy(
                        signOutDialogShowing = false
                    )
                }
            }
            else -> Unit
        }
    }

}
