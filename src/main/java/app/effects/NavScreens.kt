package app.effects

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.ContentItem
import app.activation.events.MainEvent
import app.settings.SettingsViewModel
import app.inject.SIGN_UP
import app.inject.componentViewModel
import app.dispatch3.FunctionDispatch
import login.LoggedInEffect
import login.LoginLinkEvent
import login.LoginOptionEvent
import login.LoginViewModel
import login.OpenDestinationEffect
import app.inject.containerViewModel
import app.containers.ContainerSection
import app.containers.ContainerViewModel
import android.net.Uri
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.details.MovieDetailsScreen
import analytics.MatchScheduleTracker
import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import app1001.common.domain.model.mika.assets.MatchItem
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.produceState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import app.inject.appComponent
import app.player2.PlayerActionDispatcher
import search.OpenResultAction
import search.QueryChangedAction
import search.RetryAction
import search.SearchViewModel
import search.SubmitAction
import search.SuggestionAction
import app.callbacks.DispatchLambda
import app.ui.helpers.UiUtils
import app1001.common.domain.model.Action
import app1001.common.domain.model.AssetMedia
import app1001.common.domain.model.EpisodeMedia
import app1001.common.domain.model.TrailerMedia
import showdetail.EpisodePlayRequested
import showdetail.LoadMoreEpisodes
import showdetail.LogWatchTrailerEvent
import showdetail.ShowDetailEvent
import showdetail.ShowDetailViewModel
import showdetail.ShowLoadRequested
import showdetail.ShowWatchlistToggled
import showdetail.onEvent
import android.os.Bundle
import app.category.CategoryGrid
import androidx.compose.runtime.currentComposer
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.safeMode.SafeModeActivationState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logout.LogoutState
import menu.Destination
import navigation.PopNavAction
import app.activation.events.PrimaryActionEvent
import app.player.PlayerCallbacks
import provider.ItemListProvider
import app.more.NavigationHandler
import tv.app1001.android.R

// The screens of the content graph (NavGraphContent). Each takes what its destination hands it;
// pages show their CMS content (title, description and containers).

/** A screen with a title row (and a back button when [onUpPress] is given) above [content]. */
@Composable
internal fun ScreenFrame(
    title: String,
    tag: String,
    onUpPress: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().testTag(tag).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (onUpPress != null) {
                TextButton(onClick = onUpPress, modifier = Modifier.testTag("${tag}_back")) {
                    Text(stringResource(R.string.navBack))
                }
            }
            Text(title, style = MaterialTheme.typography.headlineSmall)
        }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
    }
}

/** The containers of [page] as a container list: an item opens its details, a link or See all its route. */
@Composable
private fun PageBody(page: Page, onOpenLink: (String) -> Unit, onNavigateToDetail: (String) -> Unit) {
    if (page.description.isNotEmpty()) {
        Text(page.description, style = MaterialTheme.typography.bodyMedium)
    }
    // The list scrolls itself, so under the screen's scrolling column it takes the screen's height.
    Box(modifier = Modifier.fillMaxWidth().height(LocalConfiguration.current.screenHeightDp.dp)) {
        ContainerList(containerViewModel("containers_${page.id}", page.containerList), onNavigateToDetail, onOpenLink, onOpenLink)
    }
}

/** The details route of an asset of [type] (as the catalogue names it). */
internal fun detailRoute(type: String, id: String): String = when (type.lowercase()) {
    "show", "series" -> "show/$id"
    "channel", "live" -> "channel/$id"
    else -> "movie/$id?autoPlay=false"
}

/** The details route of [asset]; an episode opens its show at that episode. */
internal fun detailRoute(asset: Asset): String =
    if (asset is Episode) "show/${asset.showId}?episode=${asset.id}" else detailRoute(asset.type, asset.id)

/**
 * The containers of a container list (ContainerSection.ContainerContent): an item opens its
 * details; a container's See all opens its full list, and a container that only links opens its link.
 */
@Composable
internal fun ContainerList(
    viewModel: ContainerViewModel,
    onNavigateToDetail: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    onNavigateToSeeAll: (String) -> Unit,
    searchQuery: String = "",
) {
    val onClick = { asset: Any? -> onNavigateToDetail(detailRoute(asset as Asset)) }
    val onAction = { item: Any? ->
        val container = item as Container
        if (container.query.isEmpty() && container.link.isNotEmpty()) {
            onOpenLink(container.link)
        } else {
            onNavigateToSeeAll("view-all/${container.id}?title=${Uri.encode(container.title)}")
        }
    }
    ContainerSection.ContainerContent(
        viewModel, onClick, { _: Any? -> }, viewModel::retry, onAction, null, searchQuery, {}, null, currentComposer, 0, 0,
    )
}

/** Buttons in a column, each with its label and action. */
@Composable
internal fun Actions(vararg actions: Pair<String, () -> Unit>) {
    for ((label, action) in actions) {
        OutlinedButton(onClick = action, modifier = Modifier.fillMaxWidth().testTag("action_$label")) { Text(label) }
    }
}

/**
 * A modular (CMS) top-level page. [onTrackScreen] reports the view once; a container link opens
 * through [onOpenLink]. Restricted users (family mode) are offered the plans.
 */
@Composable
fun ArticleScreen(
    authStateFlow: StateFlow<*>,
    userSubscriptionFlow: StateFlow<*>,
    onNavigateToDetail: (String) -> Unit,
    onTrackScreen: () -> Unit,
    popHandler: () -> Unit,
    onOpenLink: () -> (String) -> Unit,
    onNavigateToSeeAll: (String) -> Unit,
    isRestricted: Boolean,
    onOpenSubscription: () -> Unit,
    onUpPress: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenPlans: () -> Unit,
    onOpenNested: () -> Unit,
    userId: String,
    page: Page,
) {
    LaunchedEffect(page.id) { onTrackScreen() }
    val linkOpener = remember(onOpenLink) { onOpenLink() }
    val authState by authStateFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize().testTag("page_${page.id}")) {
        Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(page.title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
            TextButton(onClick = onOpenSearch, modifier = Modifier.testTag("open_search")) { Text(stringResource(R.string.navSearch)) }
            if (isRestricted || (authState as? AuthState)?.isLoggedIn == false) {
                TextButton(onClick = onOpenPlans, modifier = Modifier.testTag("open_plans")) { Text(stringResource(R.string.subscribe)) }
            }
        }
        if (page.description.isNotEmpty()) {
            Text(page.description, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 16.dp))
        }
        ContainerList(containerViewModel("containers_${page.id}", page.containerList), onNavigateToDetail, linkOpener, onNavigateToSeeAll)
    }
}

/**
 * What the More menu needs from the main view model: the sign-in and family mode states, and its
 * events (family mode opens the view model's PIN dialog). Provided around the content graph.
 */
class MoreMenuHost(
    val authState: StateFlow<AuthState>,
    val safeModeState: StateFlow<SafeModeActivationState>,
    val onEvent: (MainEvent) -> Unit,
)

val LocalMoreMenuHost = staticCompositionLocalOf<MoreMenuHost?> { null }

/**
 * The More settings page (MORE_SETTINGS template, route "app_settings"): the More menu. Its rows
 * open their routes through [onPush]; logout runs [onSignOut]; [moreSettingsFlow] is the family
 * mode state.
 */
@Composable
fun ModularPageScreen(
    entry: ContentItem,
    onPush: (String, Boolean) -> Unit,
    authStateFlow: StateFlow<*>,
    onOpenAccount: () -> Unit,
    moreSettingsFlow: StateFlow<*>,
    onSignOut: () -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    MoreMenu(
        menuItems = remember(entry) { moreMenuItems(listOf(entry.page)) },
        onPush = onPush,
        authStateFlow = authStateFlow as StateFlow<AuthState>,
        safeModeFlow = moreSettingsFlow as StateFlow<SafeModeActivationState>,
        onOpenAccount = onOpenAccount,
        onSignOut = onSignOut,
    )
}

/** The "more" route: the More menu over [moreMenuProvider]'s pages. */
@Composable
fun MoreScreen(moreMenuProvider: () -> ImmutableList<Page>, onPush: (String, Boolean) -> Unit) {
    val host = LocalMoreMenuHost.current
    MoreMenu(
        menuItems = remember(moreMenuProvider) { moreMenuItems(moreMenuProvider()) },
        onPush = onPush,
        authStateFlow = host?.authState ?: remember { MutableStateFlow(AuthState.LoggedOut) },
        safeModeFlow = host?.safeModeState ?: remember { MutableStateFlow(SafeModeActivationState()) },
        onOpenAccount = { onPush("account_settings_route", false) },
        onSignOut = { host?.onEvent?.invoke(MainEvent.Logout) },
    )
}

/**
 * app.more.MoreScreen with its rows routed: a row that needs a signed-in user sends a signed-out
 * one to sign-in; family mode opens the PIN dialog; the progress shows from the confirmed logout
 * until the user is signed out.
 */
@Composable
private fun MoreMenu(
    menuItems: ArrayList<menu.ContentItem>,
    onPush: (String, Boolean) -> Unit,
    authStateFlow: StateFlow<AuthState>,
    safeModeFlow: StateFlow<SafeModeActivationState>,
    onOpenAccount: () -> Unit,
    onSignOut: () -> Unit,
) {
    val host = LocalMoreMenuHost.current
    // The states NavigationHandler reads (the sign-in state) and sets (logging out).
    val authState = remember { mutableStateOf<Any?>(authStateFlow.value) }
    LaunchedEffect(authStateFlow) { authStateFlow.collect { authState.value = it } }
    val loggingOut = remember { mutableStateOf<Any?>(false) }
    val signedIn = (authState.value as AuthState).isLoggedIn
    // A signed-in user is offered family mode once, in its popup on the main screen.
    val safeMode = remember { mutableStateOf(safeModeFlow.value) }.apply { value = safeModeFlow.collectAsState().value }
    val callbacks = activityViewModel().activationCallbacks()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(signedIn, 0, block = SafeModeSwitchEffect(signedIn, 0, callbacks, safeMode, null) as suspend CoroutineScope.() -> Unit)
    // A row's route; NavigationHandler sends a signed-out user to sign-in first.
    val onNavItemClick = remember(authState, loggingOut, onPush, onOpenAccount) {
        NavigationHandler({ row ->
            val item = row as menu.ContentItem
            when {
                item.destination == Destination.FAMILY_MODE -> host?.onEvent?.invoke(MainEvent.FamilyModeClicked)
                item.parameterKey == "account_settings_route" -> onOpenAccount()
                else -> onPush(item.parameterKey, false)
            }
        }, loggingOut, authState, 0)
    }
    app.more.MoreScreen(
        logoutAction = StringConsumer {
            loggingOut.value = true
            onSignOut()
        },
        logoutState = LogoutState(showProgressDialog = loggingOut.value == true && signedIn),
        menuItems = menuItems,
        onNavItemClick = { onNavItemClick(it) },
        authStateFlow = authStateFlow,
        navAction = PopNavAction { route -> onPush(route, false) },
        safeModeActivationStateFlow = safeModeFlow,
    )
}

/** The More rows of [pages]' own menus (a help page among them adds the help center row). */
internal fun moreMenuItems(pages: List<Page>): ArrayList<menu.ContentItem> =
    pages.flatMap { it.navigationMenus }.mapTo(ArrayList()) { navMenu ->
        menu.ContentItem(
            name = navMenu.title,
            iconId = navMenu.icon,
            page = navMenu.page,
            parameterKey = when (navMenu.page.template) {
                Page.Template.HELP -> "help/${navMenu.page.id}"
                Page.Template.TERMS_AND_COND -> "static_page/${navMenu.page.id}"
                else -> "page/${navMenu.page.id}"
            },
        )
    }

/** Downloaded content; this build keeps none offline. */
@Composable
fun DownloadsScreen(onOpenDownloads: () -> Unit) {
    LaunchedEffect(Unit) { onOpenDownloads() }
    ScreenFrame(stringResource(R.string.navDownloads), "downloads_screen") {
        Text(stringResource(R.string.navNoDownloads))
    }
}

/** The match schedule: the catalogue's matches (MediaRepository.refreshSession), one MatchRow each. */
@Composable
fun MatchesScreen(onUpPress: () -> Unit) {
    val media = appComponent().mediaRepository
    // Null while loading; an empty list when the schedule has none or failed to load.
    val matches by produceState<List<MatchItem>?>(null) {
        (runCatching { AnalyticsProvider.tracker() }.getOrNull() as? CompositeEventDispatcher)?.track(MatchScheduleTracker)
        @Suppress("UNCHECKED_CAST")
        value = media.refreshSession().getOrNull() as? List<MatchItem> ?: emptyList()
    }
    ScreenFrame(stringResource(R.string.navMatches), "matches_screen", onUpPress) {
        if (matches?.isEmpty() == true) Text(stringResource(R.string.noContent))
        for (match in matches.orEmpty()) UiUtils.MatchRow(match, null)
    }
}

/** First start: sign in, or go on without. */
@Composable
fun OnBoardingScreen(onSignIn: () -> Unit, onFinished: () -> Unit) {
    ScreenFrame(stringResource(R.string.navOnBoardingTitle), "onboarding_screen") {
        Text(stringResource(R.string.benefitPremiumContent))
        Text(stringResource(R.string.benefitAllDevices))
        Text(stringResource(R.string.benefitFamilyMode))
        Button(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.navSignIn)) }
        TextButton(onClick = onFinished, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.skip)) }
    }
}

/** A CMS page opened from another page. */
@Composable
fun DefaultActivityScreen(
    userSubscriptionFlow: StateFlow<*>,
    page: Page,
    onUpPress: () -> Unit,
    onOpenPage: () -> Unit,
    onOpenNested: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
) {
    LaunchedEffect(page.id) { onOpenPage() }
    Column(modifier = Modifier.fillMaxSize().testTag("default_page_${page.id}")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onUpPress) { Text(stringResource(R.string.navBack)) }
            Text(page.title, style = MaterialTheme.typography.headlineSmall)
        }
        ContainerList(containerViewModel("containers_${page.id}", page.containerList), onNavigateToDetail, onNavigateToDetail, onNavigateToDetail)
    }
}

/** A category ([arguments]: its id, asset type and title): the paged grid of that type. */
@Composable
fun CategoryScreen(page: Page, onUpPress: () -> Unit, onNavigateToDetail: (String) -> Unit, arguments: Bundle?) {
    val id = arguments?.getString("categoryId").orEmpty()
    val type = arguments?.getString("categoryType").orEmpty()
    val title = arguments?.getString("categoryTitle").orEmpty().ifEmpty { page.title }
    GridScreen("category_$id", Container(id = id, title = title, query = "type=$type"), onUpPress, onNavigateToDetail)
}

/** See all ([arguments]: the container's id and title): the full list of that container of [containers]. */
@Composable
fun ViewAllScreen(containers: List<Container>, onUpPress: () -> Unit, onNavigateToDetail: (String) -> Unit, arguments: Bundle?) {
    val id = arguments?.getString("containerId").orEmpty()
    val title = arguments?.getString("title").orEmpty()
    val container = containers.firstOrNull { it.id == id } ?: Container(id = id, title = title)
    GridScreen("view_all_$id", container.copy(title = title.ifEmpty { container.title }), onUpPress, onNavigateToDetail)
}

@Composable
private fun GridScreen(key: String, container: Container, onUpPress: () -> Unit, onNavigateToDetail: (String) -> Unit) {
    CategoryGrid(key, container, onUpPress, onNavigateToDetail) { viewModel ->
        ContainerList(viewModel, onNavigateToDetail, {}, {})
    }
}

/** The actions of a details screen; subscribing is offered to users without a subscription. */
@Composable
private fun DetailsActions(
    isSubscribed: Boolean,
    onPlay: (() -> Unit)?,
    onPlayTrailer: () -> Unit,
    onOpenSubscription: () -> Unit,
    onToggleWatchlist: () -> Unit,
    onShare: () -> Unit,
    onDownload: () -> Unit,
) {
    val callToAction = rememberCallToAction(onPlay ?: {}, onPlayTrailer)
    // Play is offered to every user: the main view model decides on sign-in and entitlement. A
    // screen with its own Play passes none.
    if (onPlay != null) Button(onClick = { callToAction(0) }, modifier = Modifier.fillMaxWidth().testTag("details_play")) { Text(stringResource(R.string.navPlay)) }
    if (!isSubscribed) {
        Button(onClick = onOpenSubscription, modifier = Modifier.fillMaxWidth().testTag("details_subscribe")) {
            Text(stringResource(R.string.subscribe))
        }
    }
    Actions(
        stringResource(R.string.navTrailer) to { callToAction(1) },
        stringResource(R.string.navWatchlist) to onToggleWatchlist,
        stringResource(R.string.navShare) to onShare,
        stringResource(R.string.navDownload) to onDownload,
    )
}

/**
 * The details' calls to action through ActionEventLambda: 0 is Play (its PrimaryActionEvent runs
 * [onPlay]), any other Trailer (SecondaryActionEvent, [onPlayTrailer]); each click is logged for
 * the content of the details route on screen.
 */
@Composable
private fun rememberCallToAction(onPlay: () -> Unit, onPlayTrailer: () -> Unit): (Int) -> Unit {
    val context = LocalContext.current
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    val tracker = remember(context) { tracking.EventTracker(context.applicationContext) }
    val onEvent = PlayerCallbacks { event -> if (event == PrimaryActionEvent) onPlay() else onPlayTrailer() }
    return { index ->
        val arguments = entry?.arguments
        val contentId = arguments?.getString("assetId") ?: arguments?.getString("programId") ?: arguments?.getString("channelId")
        val item = content.ContentItem(contentId.orEmpty(), entry?.destination?.route.orEmpty().substringBefore('/'))
        ActionEventLambda(onEvent, tracker, ItemListProvider(listOf(item)), index).invoke()
    }
}

/** A line telling that the content is being cast, while it is. */
@Composable
private fun CastLine(castStateFlow: StateFlow<Boolean>) {
    val casting by castStateFlow.collectAsState()
    if (casting) Text("Cast", modifier = Modifier.testTag("details_casting"))
}

/**
 * The show destination: ShowDetailViewModel loads the show on entry; the seasons show in the
 * season selector with the selected season's episodes. Play, an episode and the trailer go to the
 * main screen's media handler; Watchlist adds the show to the user's list or takes it off.
 */
@Composable
fun ShowScreen(
    page: Page,
    isSubscribed: Boolean,
    onUpPress: () -> Unit,
    onPlay: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onDownload: () -> Unit,
    onOpenSubscription: () -> Unit,
    onToggleWatchlist: () -> Unit,
    onShare: () -> Unit,
    seasonNumber: Int,
    onPlayTrailer: () -> Unit,
    castStateFlow: StateFlow<Boolean>,
) {
    val viewModel = componentViewModel<ShowDetailViewModel>()
    val actions = LocalContentActions.current
    LaunchedEffect(viewModel) { viewModel.onEvent(ShowLoadRequested) }
    LaunchedEffect(viewModel) {
        viewModel.playRequests.collect { asset -> actions?.play(if (asset is Episode) EpisodeMedia(asset) else AssetMedia(asset)) }
    }
    val state by viewModel.uiState().collectAsState()
    val show = state.show
    val onSeasonSelected = remember(viewModel) { DispatchLambda({ event: ShowDetailEvent -> viewModel.onEvent(event) }, 25) }
    ScreenFrame(show?.title.orEmpty(), "show_screen", onUpPress) {
        CastLine(castStateFlow)
        if (state.isError) {
            Button(onClick = { viewModel.onEvent(ShowLoadRequested) }) { Text(stringResource(R.string.retry)) }
        }
        if (show == null) return@ScreenFrame
        Text(with(UiUtils) { show.initializeMediaContentScaffold() }.joinToString(" · "), modifier = Modifier.testTag("details_labels"))
        val next = state.actions.filterIsInstance<Action.Play>().firstOrNull()?.episode
        DetailsActions(
            isSubscribed,
            { next?.let { viewModel.onEvent(EpisodePlayRequested(it, show)) } },
            {
                viewModel.onEvent(LogWatchTrailerEvent(show))
                actions?.play(TrailerMedia(show, show.trailer))
            },
            onOpenSubscription,
            { viewModel.onEvent(ShowWatchlistToggled) },
            onShare,
            onDownload,
        )
        if (state.isInWatchlist) Text(stringResource(R.string.myList), modifier = Modifier.testTag("show_in_watchlist"))
        if (show.seasons.isNotEmpty()) UiUtils.SeasonSelector(state.season, show.seasons) { onSeasonSelected(it) }
        for (episode in state.season.episodes) {
            Text(
                episode.displayTitle.ifEmpty { episode.title },
                modifier = Modifier.fillMaxWidth().testTag("episode_${episode.id}")
                    .clickable { viewModel.onEvent(EpisodePlayRequested(episode, show)) }.padding(vertical = 8.dp),
            )
        }
        val paging by viewModel.paging.collectAsState()
        if (paging.hasMore && state.season.episodes.isNotEmpty()) {
            TextButton(onClick = { viewModel.onEvent(LoadMoreEpisodes) }) { Text(stringResource(R.string.more)) }
        }
    }
}

@Composable
fun ProgramScreen(
    userSubscriptionFlow: StateFlow<*>,
    page: Page,
    onUpPress: () -> Unit,
    onPlay: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onDownload: () -> Unit,
    onOpenSubscription: () -> Unit,
    onToggleWatchlist: () -> Unit,
    isSubscribed: Boolean,
    onShare: () -> Unit,
    onPlayTrailer: () -> Unit,
    castStateFlow: StateFlow<Boolean>,
) {
    ScreenFrame(page.title, "program_screen", onUpPress) {
        CastLine(castStateFlow)
        DetailsActions(isSubscribed, onPlay, onPlayTrailer, onOpenSubscription, onToggleWatchlist, onShare, onDownload)
        PageBody(page, onNavigateToDetail, onNavigateToDetail)
    }
}

/**
 * The movie destination: the first commit's MovieDetailsScreen over the route's entry (its
 * "assetId" argument); Play goes to [onPlay], which also runs on arrival for autoPlay=true. The
 * other details actions (trailer, plans, my list, share, download) stand under it.
 */
@Composable
fun MovieScreen(
    userSubscriptionFlow: StateFlow<*>,
    page: Page,
    onUpPress: () -> Unit,
    onPlay: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onDownload: () -> Unit,
    onOpenSubscription: () -> Unit,
    isSubscribed: Boolean,
    onToggleWatchlist: () -> Unit,
    onShare: () -> Unit,
    onPlayTrailer: () -> Unit,
    castStateFlow: StateFlow<Boolean>,
) {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    LaunchedEffect(entry) { if (entry.arguments?.getString("autoPlay") == "true") onPlay() }
    val callToAction = rememberCallToAction(onPlay, onPlayTrailer)
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) { MovieDetailsScreen(0, { callToAction(0) }) { onUpPress() }(entry) }
        DetailsActions(isSubscribed, null, onPlayTrailer, onOpenSubscription, onToggleWatchlist, onShare, onDownload)
    }
}

@Composable
fun ChannelScreen(
    userSubscriptionFlow: StateFlow<*>,
    page: Page,
    onUpPress: () -> Unit,
    onPlay: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onDownload: () -> Unit,
    onOpenSubscription: () -> Unit,
    onToggleWatchlist: () -> Unit,
    isSubscribed: Boolean,
    onShare: () -> Unit,
    onPlayTrailer: () -> Unit,
    castStateFlow: StateFlow<Boolean>,
) {
    ScreenFrame(page.title, "channel_screen", onUpPress) {
        CastLine(castStateFlow)
        DetailsActions(isSubscribed, onPlay, onPlayTrailer, onOpenSubscription, onToggleWatchlist, onShare, onDownload)
        PageBody(page, onNavigateToDetail, onNavigateToDetail)
    }
}

/**
 * Search: the query field runs the first commit's search reducer (PlayerActionDispatcher kind 13)
 * over SearchViewModel, whose results come from the catalogue's search service on submit; the
 * service's suggestions for the typed text are offered under the field. A result opens its details.
 */
@Composable
fun SearchScreen(onNavigateToDetail: (String) -> Unit, onUpPress: () -> Unit, onOpenProfile: () -> Unit) {
    val viewModel = componentViewModel<SearchViewModel>()
    val onAction = remember(viewModel) {
        PlayerActionDispatcher(1, viewModel, SearchViewModel::class.java, "onAction", "onAction(Lsearch/SearchAction;)V", 0, 13)
    }
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.openResult.collect { onNavigateToDetail(detailRoute(it)) } }
    val component = appComponent()
    val text = state.query.text
    val suggestions by produceState(emptyList<String>(), text, state.hasTriggeredSearch) {
        value = if (state.hasTriggeredSearch || !viewModel.isSearchable(text)) {
            emptyList()
        } else {
            @Suppress("UNCHECKED_CAST")
            (component.mediaRepository.fetchSuggestions(text.trim(), "", component.userPreferences.language.value).getOrNull() as? List<String>).orEmpty()
        }
    }
    // NavigationHandler (kind 1) keeps the field's value and hands the reducer the text when it changes.
    val field = remember { mutableStateOf<Any?>(state.query) }
    val lastText = remember { mutableStateOf<Any?>(state.query.text) }
    val onValueChange = remember(onAction) {
        NavigationHandler({ query -> onAction(QueryChangedAction(TextFieldValue(query as String))) }, field, lastText, 1)
    }
    ScreenFrame(stringResource(R.string.navSearch), "search_screen", onUpPress) {
        OutlinedTextField(
            value = field.value as TextFieldValue,
            onValueChange = { onValueChange(it) },
            placeholder = { Text(stringResource(R.string.navSearchHint)) },
            modifier = Modifier.fillMaxWidth().testTag("search_field"),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onAction(SubmitAction) }),
        )
        for (suggestion in suggestions) {
            TextButton(onClick = {
                onAction(SuggestionAction(suggestion))
                onValueChange(TextFieldValue(suggestion, TextRange(suggestion.length)))
                onAction(SubmitAction)
            }) { Text(suggestion) }
        }
        val sections = listOf(state.movies, state.tvShows, state.series)
        if (state.hasTriggeredSearch && !state.isBusy) {
            if (sections.any { it.hasError }) {
                Button(onClick = { onAction(RetryAction) }) { Text(stringResource(R.string.retry)) }
            } else if (sections.all { it.items.isEmpty() }) {
                Text(stringResource(R.string.noResultsFound, text), modifier = Modifier.testTag("search_no_results"))
            }
            for (section in sections.filter { it.items.isNotEmpty() }) {
                Text(stringResource(section.titleRes), style = MaterialTheme.typography.titleMedium)
                for (item in section.items) {
                    Text(
                        item.displayTitle.ifEmpty { item.title },
                        modifier = Modifier.fillMaxWidth().clickable { onAction(OpenResultAction(item)) }.padding(vertical = 4.dp),
                    )
                }
            }
        }
        TextButton(onClick = onOpenProfile) { Text(stringResource(R.string.navProfile)) }
    }
}

/**
 * The link destinations show nothing themselves: each runs its link's check once ([onHowToWatch],
 * [onMySubscription], [onSubscriptionDeepLink]), and the main view model goes on from there (the
 * different-account dialog, sign-in, the plans or the subscription screens).
 */
@Composable
fun HowToWatchScreen(userId: String?, onHowToWatch: () -> Unit) {
    LaunchedEffect(userId) { onHowToWatch() }
}

@Composable
fun MySubscriptionScreen(userId: String, onMySubscription: () -> Unit) {
    LaunchedEffect(userId) { onMySubscription() }
}

@Composable
fun SubscriptionDeepLinkScreen(onSubscriptionDeepLink: () -> Unit, onOpenPlans: () -> Unit) {
    LaunchedEffect(Unit) { onSubscriptionDeepLink() }
}

/** A magic sign-in link: signs in with its code. */
@Composable
fun AutoLoginScreen(onAutoLogin: () -> Unit) {
    LaunchedEffect(Unit) { onAutoLogin() }
    ScreenFrame(stringResource(R.string.navSigningIn), "auto_login_screen") {}
}

/** The environment was switched by a link: the app restarts on it. */
@Composable
fun EnvSwitchScreen(onEnvSwitched: () -> Unit, onRestartActivity: () -> Unit) {
    LaunchedEffect(Unit) { onEnvSwitched() }
    ScreenFrame(stringResource(R.string.navEnvSwitchTitle), "env_switch_screen") {
        Button(onClick = onRestartActivity, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.navRestart)) }
    }
}

/**
 * The sign-in destination ([page] is the configuration's sign-in page): the login form, and the
 * ways on from it; its links and options go through the form's view model. [onOpenPhoneCode]
 * opens the code sign-in for the number typed as login name.
 */
@Composable
fun SignInScreen(
    page: Page,
    onSignInSuccess: () -> Unit,
    onSignUp: () -> Unit,
    onUpPress: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onSubscription: () -> Unit,
    onForgotPassword: () -> Unit,
    onOpenDeepLink: () -> Unit,
    onSignedIn: () -> Unit,
    onContinueAsGuest: () -> Unit,
    onOpenHelp: () -> Unit,
    onBackToContent: () -> Unit,
    onOpenPhoneCode: (String) -> Unit,
) {
    val viewModel = componentViewModel<LoginViewModel>()
    val onEvent = remember(viewModel) {
        FunctionDispatch(1, viewModel, LoginViewModel::class.java, "onEvent", "onEvent(Llogin/LoginEvent;)V", 0, 8)
    }
    ScreenFrame(page.title.ifEmpty { stringResource(R.string.navSignIn) }, "sign_in_screen", onUpPress) {
        if (page.description.isNotEmpty()) Text(page.description)
        LoginForm(viewModel, stringResource(R.string.navSignIn)) { effect ->
            when {
                effect == LoggedInEffect -> onSignedIn()
                effect !is OpenDestinationEffect -> Unit
                effect.destination == SIGN_UP -> onSignUp()
                effect.destination == FORGOT_PASSWORD -> onForgotPassword()
                effect.destination == PHONE_CODE -> onOpenPhoneCode(viewModel.uiState.value.usernameField.text.trim())
            }
        }
        Actions(
            stringResource(R.string.authCodeTitle) to { onEvent.invoke(LoginOptionEvent(PHONE_CODE)) },
            stringResource(R.string.navSignUp) to { onEvent.invoke(LoginLinkEvent(SIGN_UP)) },
            stringResource(R.string.navForgotPassword) to { onEvent.invoke(LoginLinkEvent(FORGOT_PASSWORD)) },
            stringResource(R.string.navContinueAsGuest) to onContinueAsGuest,
            stringResource(R.string.helpCenter) to onOpenHelp,
            stringResource(R.string.navTerms) to onOpenTerms,
            stringResource(R.string.navPrivacy) to onOpenPrivacy,
        )
    }
}

/** Destinations the sign-in form's links and options name. */
private const val FORGOT_PASSWORD = "forgot-password"
private const val PHONE_CODE = "phone-code"

/** The app's name and version, and its terms and privacy policy. */
@Composable
fun AboutTheAppScreen(onPop: () -> Unit, onOpenTerms: () -> Unit, onOpenPrivacy: () -> Unit) {
    val context = LocalContext.current
    val version = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
    }
    ScreenFrame(stringResource(R.string.aboutTheApp), "about_the_app_screen", onPop) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.navVersion, version), modifier = Modifier.testTag("about_version"))
        Actions(stringResource(R.string.navTerms) to onOpenTerms, stringResource(R.string.navPrivacy) to onOpenPrivacy)
    }
}

/** The signed-in account: its phone, email and the app version (SettingsViewModel). */
@Composable
fun AccountSettingsScreen(onPop: () -> Unit, onDeleteAccount: () -> Unit) {
    val viewModel = componentViewModel<SettingsViewModel>()
    val state by viewModel.viewState().collectAsState()
    ScreenFrame(stringResource(R.string.accountSettings), "account_settings_screen", onPop) {
        if (state.userPhoneNumber.isNotEmpty()) Text("${stringResource(R.string.navPhone)}: ${state.userPhoneNumber}")
        if (state.userEmail.isNotEmpty()) Text("${stringResource(R.string.navEmail)}: ${state.userEmail}")
        Text(stringResource(R.string.navVersion, state.appVersion))
        AccountActions(onDeleteAccount)
    }
}

/** Opens the system share sheet for [text]. */
internal fun shareIntent(text: String): Intent =
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
