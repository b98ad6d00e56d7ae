package app.effects

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.activation.events.MainEvent
import app.menu.ContentItem
import app.tracking.EventTracker
import app1001.common.domain.model.cms.Page
import auth.tvflow.TvFlowViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * The actions of the content graph's screens that go beyond navigation: they become events of the
 * main view model ([onEvent]), open a route ([openRoute]) or open other apps through [context]. The
 * details screens act on the content whose details route is on screen ([currentRoute]); the
 * catalogue's media are not part of this build, so their playback actions are reported as events.
 */
class ContentActions(
    private val context: Context,
    private val onEvent: (MainEvent) -> Unit,
    private val openRoute: (String) -> Unit,
    private val currentRoute: () -> String?,
) {

    /** Loads the configuration again (a section under maintenance may be back). */
    fun retry() = onEvent(MainEvent.ReloadConfiguration)

    /** Signs out, back on the start page. */
    fun signOut(tracker: EventTracker, pages: ImmutableList<Page>) {
        onEvent(MainEvent.Logout)
        tracker.onEnvironmentSwitched(pages)
    }

    fun openAccount() = openRoute("account_settings_route")

    fun onBoardingFinished(tracker: EventTracker) {
        onEvent(MainEvent.OnboardingFinished)
        tracker.pop()
    }

    fun onBoardingSignIn(tracker: EventTracker, authStateFlow: StateFlow<*>, subscriptionFlow: StateFlow<*>) {
        onEvent(MainEvent.OnboardingFinished)
        tracker.openPlans(authStateFlow, subscriptionFlow)
    }

    fun play() {
        val assetId = contentId() ?: return
        onEvent(MainEvent.TrackEvent("play_clicked", mapOf("asset_id" to assetId)))
    }

    /** The plans, for the content on screen; [castControls] tells that a cast session is on. */
    fun openSubscription(castControls: Boolean, tracker: EventTracker, authStateFlow: StateFlow<*>, subscriptionFlow: StateFlow<*>) {
        tracker.openPlans(authStateFlow, subscriptionFlow)
    }

    fun openSubscription(
        castControls: Boolean,
        tracker: EventTracker,
        authStateFlow: StateFlow<*>,
        subscriptionFlow: StateFlow<*>,
        telecomsFlow: StateFlow<*>,
    ) = openSubscription(castControls, tracker, authStateFlow, subscriptionFlow)

    fun toggleWatchlist() {
        val assetId = contentId() ?: return
        onEvent(MainEvent.TrackEvent("watchlist_toggled", mapOf("asset_id" to assetId)))
    }

    /** Shares the link of the content on screen. */
    fun share() {
        val route = currentRoute() ?: return
        context.startActivity(shareIntent("https://media.example/$route").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun playTrailer() {
        val assetId = contentId() ?: return
        onEvent(MainEvent.TrackEvent("trailer_clicked", mapOf("asset_id" to assetId)))
    }

    fun onHowToWatch(tracker: EventTracker) = onEvent(MainEvent.TrackScreen("how_to_watch"))

    fun onMySubscription(tracker: EventTracker) = tracker.push("manage_subscription", false)

    fun onSubscriptionDeepLink(tracker: EventTracker) = onEvent(MainEvent.TrackScreen("subscription_deeplink"))

    /** A magic-link sign-in: the link goes to the view model, then back to the start page. */
    fun autoLogin(tracker: EventTracker, pages: ImmutableList<Page>) {
        currentRoute()?.let { onEvent(MainEvent.HandleDeepLink(it)) }
        tracker.onEnvironmentSwitched(pages)
    }

    /** After sign-in: the terms and privacy states are asked again, then back to where the user was. */
    fun onSignedIn(
        tracker: EventTracker,
        privacyState: MutableState<Boolean?>,
        termsState: MutableState<Boolean?>,
        pages: ImmutableList<Page>,
        subscriptionFlow: StateFlow<*>,
    ) {
        privacyState.value = null
        termsState.value = null
        onEvent(MainEvent.RefreshSubscription)
        tracker.popSignIn()
    }

    /** Continues to the link that opened the app ([initialUrl]), else to [startEntry]. */
    fun openDeepLink(tracker: EventTracker, startEntry: ContentItem, linkHandler: TvFlowViewModel, initialUrl: String) {
        if (initialUrl.isNotEmpty()) onEvent(MainEvent.HandleDeepLink(initialUrl)) else tracker.push(startEntry.route, true)
    }

    fun restorePurchase() = onEvent(MainEvent.RefreshSubscription)

    /** The store's subscriptions page, where billing is managed. */
    fun openBilling() {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            .onFailure { Timber.w(it, "No app opens the store") }
    }

    fun refreshSubscription() = onEvent(MainEvent.RefreshSubscription)

    fun onPackageSelected() = onEvent(MainEvent.OpenSubscriptionScreen(false))

    fun onDeleteAccount(tracker: EventTracker) {
        onEvent(MainEvent.TrackEvent("delete_account_clicked"))
        onEvent(MainEvent.Logout)
        tracker.pop()
    }

    /** The asset id of the details route on screen ("movie/42?autoPlay=false" gives "42"). */
    private fun contentId(): String? =
        currentRoute()?.substringAfter('/', "")?.substringBefore('?')?.substringBefore('/')?.takeIf { it.isNotEmpty() }
}
