package app.effects

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavBackStackEntry
import app.activation.events.CheckDifferentAccountFromDeepLink
import app.activation.events.CheckHowToWatchDeepLink
import app.activation.events.CheckMySubscriptionDeepLink
import app.activation.events.MainEvent
import app.activation.events.MovieSource
import app.auth.SubmitEventWrapper
import app.auth.stringActionRunner
import app.inject.BaseActivity
import app.inject.factoryOwner
import app.activation.events.MultiActionLambda
import app.deeplink.ContentArgsCollector
import app.deeplink.InputRouteEffect
import app.deeplink.UserIdArgsCollector
import app.menu.ContentItem
import app.navigation.MediaEventHandler
import app.tracking.EventTracker
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.TrailerMedia
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.createMedia
import auth.tvflow.TvFlowViewModel
import composables.ComposableWrapper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * The actions of the content graph's screens that go beyond navigation: they become events of the
 * main view model ([onEvent]), open a route ([openRoute]) or open other apps through [context]. The
 * details screens act on the content whose details route is on screen ([currentRoute]): Play and
 * Trailer load it from [mediaSource] in [scope] and hand it to [mediaHandler], the main graph's
 * media handler, whose view model decides on sign-in, entitlement and consent. The link
 * destinations run their link's check, which [dispatch] hands to the view model.
 */
class ContentActions(
    private val context: Context,
    private val onEvent: (MainEvent) -> Unit,
    private val openRoute: (String) -> Unit,
    private val mediaHandler: MediaEventHandler,
    private val dispatch: (Any?) -> Unit,
    private val mediaSource: MovieSource,
    private val subscriptionType: StateFlow<Int>,
    private val authState: StateFlow<AuthState>,
    private val scope: CoroutineScope,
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

    fun play() = withContent { movie -> mediaHandler(createMedia(movie), source()) }

    /** Plays [media] (an episode, a trailer) chosen on the details screen on screen. */
    fun play(media: Media) = mediaHandler(media, source())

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

    /**
     * Adds the content on screen to the account's list (favourites), or takes it off when it is
     * there already; a signed-out user signs in first.
     */
    fun toggleWatchlist() {
        val assetId = contentId() ?: return
        onEvent(MainEvent.TrackEvent("watchlist_toggled", mapOf("asset_id" to assetId)))
        if (!authState.value.isLoggedIn) return openRoute("sign-in_destination")
        val account = (context.factoryOwner() as? BaseActivity)?.appComponent?.gatewayAccount ?: return
        scope.launch {
            val listed = account.getFavorites().getOrNull().orEmpty().any { it.id == assetId }
            if (listed) SubmitEventWrapper(assetId, account)() else stringActionRunner(assetId, account)
        }
    }

    /** Shares the link of the content on screen. */
    fun share() {
        val route = currentRoute() ?: return
        context.startActivity(shareIntent("https://media.example/$route").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun playTrailer() = withContent { movie -> mediaHandler(TrailerMedia(movie, movie.trailer), source()) }

    /** A how-to-watch link on screen: its user, content and content type go to the view model's check. */
    fun onHowToWatch(tracker: EventTracker) = runOnEntry(tracker) { entry ->
        val check = { userId: String, contentId: String, contentType: String ->
            dispatch(CheckHowToWatchDeepLink(userId, contentId, contentType))
        }
        ContentArgsCollector(ComposableWrapper(0, check, null), entry, null)
    }

    /** A my-subscription link on screen: its user goes to the view model's check. */
    fun onMySubscription(tracker: EventTracker) = runOnEntry(tracker) { entry ->
        UserIdArgsCollector(SubscriptionDestinations { dispatch(CheckMySubscriptionDeepLink(it)) }, entry, null)
    }

    /**
     * A subscription link on screen: one for a user is checked against the signed-in account; one
     * without goes to the plans for the user's package (sign-in first when signed out).
     */
    fun onSubscriptionDeepLink(tracker: EventTracker) = runOnEntry(tracker) { entry ->
        InputRouteEffect(
            entry.arguments?.getString("userId").orEmpty(),
            SubscriptionDestinations { dispatch(CheckDifferentAccountFromDeepLink(it)) },
            SubscriptionDeepLinkSource {
                val packageType = mutableStateOf(subscriptionType.value)
                MultiActionLambda(tracker, 15, packageType, mutableStateOf(authState.value.isLoggedIn)).invoke(Unit)
            },
            null,
        )
    }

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

    /** Runs the link effect [effect] builds for the back stack entry on screen. */
    @Suppress("UNCHECKED_CAST")
    private fun runOnEntry(tracker: EventTracker, effect: (NavBackStackEntry) -> Any) {
        val entry = tracker.navController.currentBackStackEntry ?: return
        scope.launch(block = effect(entry) as suspend CoroutineScope.() -> Unit)
    }

    /** Runs [action] with the content of the details route on screen, once it is loaded. */
    private fun withContent(action: (Movie) -> Unit) {
        val assetId = contentId() ?: return
        scope.launch {
            runCatching { mediaSource.observeMovie(assetId).first() }
                .onSuccess(action)
                .onFailure { Timber.w(it, "Content %s not loaded", assetId) }
        }
    }

    /** The screen the media is played from, for analytics: "movie_details" on "movie/42". */
    private fun source(): String = currentRoute()?.substringBefore('/') + "_details"

    /** The asset id of the details route on screen ("movie/42?autoPlay=false" gives "42"). */
    private fun contentId(): String? =
        currentRoute()?.substringAfter('/', "")?.substringBefore('?')?.substringBefore('/')?.takeIf { it.isNotEmpty() }
}

/** The content graph's actions, for the screens that act beyond the callbacks the graph hands them. */
val LocalContentActions = staticCompositionLocalOf<ContentActions?> { null }
