package app.effects

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.activation.events.AccessFlow
import app.activation.events.LoginAccessFlow
import app.activation.events.MainEvent
import app.activation.events.MainViewModel
import app.activation.events.SubscriptionAccessFlow
import app.cast.CastState
import app.dependencies.NavDependencies
import app.inject.componentViewModel
import app.navigation.MediaEventHandler
import app.tracking.EventTracker
import dispatch.DispatchingAction
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.safeMode.SafeModeActivationState
import auth.tvflow.TvFlowViewModel
import cast.CastDelegate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import navigation.NavigationItem
import tv.app1001.android.R

/** Templates whose top-level items NavGraphContent gives a destination of the top-level graph. */
private val TOP_LEVEL_TEMPLATES = setOf(
    Page.Template.MODULAR, Page.Template.MY_CONTENT, Page.Template.PROFILE, Page.Template.LANGUAGE_SELECTOR,
    Page.Template.TERMS_AND_COND, Page.Template.HELP, Page.Template.MORE_SETTINGS, Page.Template.DOWNLOADS,
)

/**
 * The content of the main scaffold: the content graph (NavGraphContent) on [navController], over
 * the main view model's configuration and states. [items] are the top-level items (the bottom
 * bar's); the graph starts at [startItem], or at the first item it can show when that one has no
 * top-level destination. The details screens play through [mediaHandler]; the link destinations
 * send their checks through [dispatchingAction]. The graph opens the
 * sign-in and plans routes the view model's navigation events ask for, and the link that opened
 * the app ([LocalPendingDeepLink]).
 */
@Composable
fun MainContentGraph(
    viewModel: MainViewModel,
    navController: NavHostController,
    items: List<NavigationItem>,
    startItem: NavigationItem,
    castDelegate: CastDelegate?,
    mediaHandler: MediaEventHandler,
    dispatchingAction: DispatchingAction,
    changeLanguage: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val appConfig by viewModel.appConfigState.collectAsState()
    val mainState by viewModel.mainState.collectAsState()
    val authState by viewModel.authState.collectAsState()
    val safeModeState by viewModel.safeModeState.collectAsState()
    val subscriptionType by viewModel.userSubscriptionTypeFlow.collectAsState()

    val navEntries = remember(items, appConfig.topNavigationItems) {
        (items + appConfig.topNavigationItems).filter { it.route.isNotEmpty() }.distinctBy { it.route }.toImmutableList()
    }
    val startEntry = if (startItem.page.template in TOP_LEVEL_TEMPLATES) {
        startItem
    } else {
        navEntries.firstOrNull { it.page.template in TOP_LEVEL_TEMPLATES } ?: startItem
    }
    val eventTracker = remember(navController) { EventTracker(navController) }
    val castState = remember(castDelegate) {
        CastState(castDelegate?.isCasting?.stateIn(scope, SharingStarted.Eagerly, false) ?: MutableStateFlow(false))
    }
    val moreSettingsFlow: StateFlow<SafeModeActivationState> = remember(viewModel) {
        viewModel.safeModeState
            .map { SafeModeActivationState(true, it.activateSafeMode, it.isAwarenessSeen, it.showPopup) }
            .stateIn(scope, SharingStarted.Eagerly, SafeModeActivationState(showSafeModeSwitch = true))
    }
    val contentActions = remember(navController) {
        ContentActions(
            context, viewModel::onEvent, { route -> eventTracker.push(route, false) }, mediaHandler, dispatchingAction,
            viewModel.mediaSource, viewModel.userSubscriptionTypeFlow, viewModel.authState, scope,
        ) {
            navController.currentBackStackEntry?.let { entry ->
                // The route on screen with its arguments filled in, e.g. "movie/42?autoPlay=false".
                entry.destination.route?.replace(Regex("\\{([^}]+)\\}")) { match ->
                    entry.arguments?.getString(match.groupValues[1]).orEmpty()
                }
            }
        }
    }
    val activity = remember(context) { context.findActivity() }
    val pendingLink = LocalPendingDeepLink.current
    // The link that opened the app, read before it is handed to the graph below.
    val initialUrl = remember { (pendingLink?.value as? String).orEmpty() }
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { event -> accessRoute(event)?.let { eventTracker.push(it, false) } }
    }
    // A my-subscription link for the signed-in account opens the subscription details.
    LaunchedEffect(mainState.pendingMySubscriptionDeepLink) {
        if (mainState.pendingMySubscriptionDeepLink) {
            viewModel.mainState.update { it.copy(pendingMySubscriptionDeepLink = false) }
            eventTracker.push("manage_subscription", false)
        }
    }
    val link = pendingLink?.value as? String
    LaunchedEffect(link) {
        if (link == null) return@LaunchedEffect
        pendingLink.value = null
        // A link of a destination of the graph opens it; any other goes to the view model.
        runCatching { navController.navigate(Uri.parse(link)) }
            .onFailure { viewModel.onEvent(MainEvent.HandleDeepLink(link)) }
    }
    val host = remember(viewModel) { MoreMenuHost(viewModel.authState, moreSettingsFlow, viewModel::onEvent) }

    CompositionLocalProvider(
        LocalMoreMenuHost provides host, LocalContentActions provides contentActions, LocalEventTracker provides eventTracker,
    ) {
        NavGraphContent(
            startEntry = startEntry,
            navEntries = navEntries,
            pageEntries = appConfig.subNavigationItems,
            eventTracker = eventTracker,
            castState = castState,
            isSubscribed = subscriptionType != 0,
            userSubscriptionFlow = viewModel.userSubscriptionTypeFlow,
            superCellSubscriptionFlow = viewModel.ispSubscriptionState,
            telecomsActivationFlow = viewModel.telecomsActivationState,
            maintenance = mainState.mikaConfig.maintenance,
            dependencies = remember(viewModel) { NavDependencies(viewModel::onEvent) },
            scopeProvider = remember(navEntries) { navEntries.map { it.page }.toImmutableList() },
            backStackState = remember { mutableStateOf<Boolean?>(null) },
            context = context,
            seasonNumberState = remember { mutableStateOf(0) },
            showCastControls = castDelegate?.isCastAvailable == true,
            activity = activity,
            privacyState = remember { mutableStateOf<Boolean?>(null) },
            termsState = remember { mutableStateOf<Boolean?>(null) },
            linkHandler = componentViewModel<TvFlowViewModel>(),
            initialUrl = initialUrl,
            contentRepository = contentActions,
            isRestricted = safeModeState.activateSafeMode,
            languageCallback = changeLanguage,
            popHandler = { navController.popBackStack() },
            authStateFlow = viewModel.authState,
            pageTitle = stringResource(R.string.app_name),
            specialPages = appConfig.specialPagesEntries,
            moreSettingsFlow = moreSettingsFlow,
            userId = authState.userId,
        )
    }
}

/** The link that opened the app, until the content graph has handled it (null then). */
val LocalPendingDeepLink = staticCompositionLocalOf<MutableState<Any?>?> { null }

/** The route of an access flow: sign-in for the content, or the plans (the voucher screen for the voucher flow). */
private fun accessRoute(flow: AccessFlow): String? = when (flow) {
    is LoginAccessFlow ->
        "sign-in?proceed_to_subscription=false&back_to_content_details=${flow.backToContentDetails}&asset_id=${flow.assetId}&token="
    is SubscriptionAccessFlow -> if (flow.isVoucherFlow) "voucher_screen" else "subscription?assetId=${flow.assetId}"
    else -> null
}

private tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("The content graph needs an activity")
}
