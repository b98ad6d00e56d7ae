package app.effects

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.activation.events.MainViewModel
import app.cast.CastState
import app.dependencies.NavDependencies
import app.inject.componentViewModel
import app.tracking.EventTracker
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
 * top-level destination.
 */
@Composable
fun MainContentGraph(
    viewModel: MainViewModel,
    navController: NavHostController,
    items: List<NavigationItem>,
    startItem: NavigationItem,
    castDelegate: CastDelegate?,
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
        ContentActions(context, viewModel::onEvent, { route -> eventTracker.push(route, false) }) {
            navController.currentBackStackEntry?.let { entry ->
                // The route on screen with its arguments filled in, e.g. "movie/42?autoPlay=false".
                entry.destination.route?.replace(Regex("\\{([^}]+)\\}")) { match ->
                    entry.arguments?.getString(match.groupValues[1]).orEmpty()
                }
            }
        }
    }
    val activity = remember(context) { context.findActivity() }
    val host = remember(viewModel) { MoreMenuHost(viewModel.authState, moreSettingsFlow, viewModel::onEvent) }

    CompositionLocalProvider(LocalMoreMenuHost provides host, LocalEventTracker provides eventTracker) {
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
            initialUrl = remember(activity) { activity.intent?.dataString.orEmpty() },
            contentRepository = contentActions,
            isRestricted = safeModeState.activateSafeMode,
            languageCallback = viewModel::changeLanguage,
            popHandler = { navController.popBackStack() },
            authStateFlow = viewModel.authState,
            pageTitle = stringResource(R.string.app_name),
            specialPages = appConfig.specialPagesEntries,
            moreSettingsFlow = moreSettingsFlow,
            userId = authState.userId,
        )
    }
}

private tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("The content graph needs an activity")
}
