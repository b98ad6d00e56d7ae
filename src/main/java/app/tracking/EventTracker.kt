package app.tracking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.cms.SpecialPagesEntries
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * The app's navigator over the content graph's [navController] (see app.effects.NavGraphContent):
 * each function goes to the destination its name says. A route the graph does not hold is logged
 * and ignored, so a menu item without a screen does nothing rather than closing the app.
 */
class EventTracker(val navController: NavHostController) {

    /** Opens [route]; with [clearStack], the back stack is emptied down to the graph's start first. */
    fun push(route: String, clearStack: Boolean) {
        navigate(route) {
            if (clearStack) {
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                restoreState = true
            }
            launchSingleTop = true
        }
    }

    fun upPress() {
        if (!navController.navigateUp()) Timber.d("Nothing to go back to")
    }

    fun pop() {
        navController.popBackStack()
    }

    /** Opens a details route (movie, show, program, channel). */
    fun navigateToDetail(route: String) = navigate(route)

    /** Opens the full list behind a rail. */
    fun navigateToSeeAll(route: String) = navigate(route)

    fun openSearch() = navigate("search")

    fun openSubscription() = navigate("subscription?assetId=")

    /**
     * Opens the subscription flow for a package type (the code of the packages wanted): a signed-out
     * user ([proceedToSubscription] false) is sent to sign-in first, which continues to plans.
     */
    fun openSubscription(packageType: Int, proceedToSubscription: Boolean, deepLinkRoute: String) {
        Timber.d("Subscription for package type %d (link %s)", packageType, deepLinkRoute)
        if (proceedToSubscription) openSubscription() else openSignIn(proceedToSubscription = true)
    }

    /** The user already has the premium access the content needs: back to it. */
    fun onPremiumAccess() = upPress()

    fun openSettings() = navigate("app_settings")

    /**
     * Opener of the links of a page: web addresses go to the browser (and [openedState] marks that
     * the user left the app), app routes are opened in the graph.
     */
    fun openLink(graph: NavGraphBuilder, openedState: MutableState<Boolean?>, context: Context): (String) -> Unit = { link ->
        if (link.startsWith("http://") || link.startsWith("https://")) {
            openedState.value = true
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else if (link.isNotEmpty()) {
            navigate(link)
        }
    }

    /** The plans: signed-in users see them, others sign in first. Either flow may be the auth state. */
    fun openPlans(first: StateFlow<*>, second: StateFlow<*>) {
        val auth = listOf(first.value, second.value).filterIsInstance<AuthState>().firstOrNull()
        if (auth?.isLoggedIn == false) openSignIn(proceedToSubscription = true) else openSubscription()
    }

    /** Back to the start of the top-level graph that [graph] builds. */
    fun openNestedGraph(graph: NavGraphBuilder) {
        navController.popBackStack(navController.graph.findStartDestination().id, false)
    }

    /** The user's own content (the my-content page of [pages] registers "my-content"). */
    fun openMyContent(pages: ImmutableList<Page>) = navigate("my-content")

    fun openEditProfile() = navigate("account_settings_route")

    fun openActivation() = navigate("subscription?assetId=")

    fun onNavigateToProfilePage() = navigate("profile")

    fun openTerms(pages: SpecialPagesEntries) = navigate("static_page/${pages.termsPage}")

    fun openPrivacyPolicy(pages: SpecialPagesEntries) = navigate("static_page/${pages.privacyPage}")

    /** After a purchase: back to where the subscription flow was opened from. */
    fun onSubscriptionPurchased(purchasedState: MutableState<Boolean?>) {
        purchasedState.value = true
        navController.popBackStack("subscription?assetId={assetId}", inclusive = true)
    }

    fun onVoucherRedeemed(pages: ImmutableList<Page>, purchasedState: MutableState<Boolean?>) {
        purchasedState.value = true
        navController.popBackStack("voucher_screen", inclusive = true)
        navController.popBackStack("subscription?assetId={assetId}", inclusive = true)
    }

    /** A new environment was chosen: the start page is shown again. */
    fun onEnvironmentSwitched(pages: ImmutableList<Page>) {
        navController.popBackStack(navController.graph.findStartDestination().id, false)
    }

    fun onNavigateToSuccessSignIn() = pop()

    fun onNavigateToForgotPassword() = navigate("forgot-password")

    fun onNavigateToSignUp() = navigate("sign-up")

    fun onContinueAsGuest() = pop()

    /** The help page among [pages] (the configuration's pages), when there is one. */
    fun onNavigateToHelp(pages: List<Page>) {
        pages.find { it.template == Page.Template.HELP }?.let { navigate("help/${it.id}") }
    }

    fun onBackToContent() = pop()

    fun onNavigateToSubscription() = openSubscription()

    /**
     * Opener of the package details of one of the user's subscriptions (its package code, where it
     * was bought and its id); both flows are the subscription and auth state.
     */
    fun openPackageDetails(first: StateFlow<*>, second: StateFlow<*>): (Int, String, Int) -> Unit = { code, source, id ->
        navigate("subscription_package_details/$code/${Uri.encode(source)}/$id")
    }

    fun onCancelSubscription() = pop()

    /** Back to where sign-in was opened from, past the screens of the sign-in flow. */
    fun popSignIn() {
        if (!navController.popBackStack("sign-in_destination", inclusive = true)) pop()
    }

    private fun openSignIn(proceedToSubscription: Boolean) {
        navigate("sign-in?proceed_to_subscription=$proceedToSubscription&back_to_content_details=false&asset_id=&token=")
    }

    private fun navigate(route: String, options: androidx.navigation.NavOptionsBuilder.() -> Unit = {}) {
        try {
            navController.navigate(route, options)
        } catch (e: IllegalArgumentException) {
            Timber.w("No destination for %s", route)
        }
    }
}
