package mainscreen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import analytics.AnalyticsHolder
import app.activation.events.MainEvent
import app.activation.events.MainViewModel
import app.ads.bridge.LocalizedContent
import app.effects.MainContentGraph
import app.navigation.MainScreenComposable
import app.navigation.MediaEventHandler
import app.navigation.SystemUiComposable
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.device.AppInfo
import appconfig.AppConfig
import appearance.ThemeProvider
import auth.AuthCallback
import androidx.lifecycle.ViewModelProvider
import cast.CastDelegate
import cast.CastViewModel
import dispatch.DispatchingAction
import kotlinx.coroutines.flow.StateFlow
import mobile.app.Mobile1001Activity
import mobile.feature.player.brightcove.CastEventBridge
import navigation.BottomNavState
import navigation.NavigationItem
import playerstate.PlayerState
import theme.AppTheme
import tv.app1001.android.R
import uistate.UiStateHolder

/**
 * The main screen: the themed root that hosts the root navigation graph (splash, main,
 * init-error, maintenance), the main scaffold with the bottom navigation, and the overlay above
 * them.
 */
object MainScreens {

    /**
     * [MainScreenRoot] called the way compiled code calls a composable (MainScreenComposable), on
     * the launcher activity's NavController.
     */
    @Suppress("UNCHECKED_CAST")
    fun mainScreen(
        appInfo: AppInfo,
        viewModel: MainViewModel,
        appConfig: AppConfig,
        castDelegate: CastDelegate,
        intentStateFlow: MutableState<Boolean>,
        authCallback: AuthCallback,
        themeProvider: ThemeProvider,
        themeState: UiStateHolder,
        loadingState: UiStateHolder,
        visibilityState: UiStateHolder,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            MainScreenRoot(
                appInfo, viewModel, appConfig, castDelegate, intentStateFlow, authCallback, themeProvider,
                themeState, loadingState, visibilityState, (LocalContext.current as Mobile1001Activity).navController,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The root under the app theme made from the configuration's palette: system bars, the root
     * NavHost on [navController] (see SystemUiComposable) and, while [visibilityState] holds, the
     * overlay. [themeState] gets the colours in use; [visibilityState] follows the VPN message.
     */
    @Composable
    fun MainScreenRoot(
        appInfo: AppInfo,
        viewModel: MainViewModel,
        appConfig: AppConfig,
        castDelegate: CastDelegate,
        intentStateFlow: MutableState<Boolean>,
        authCallback: AuthCallback,
        themeProvider: ThemeProvider,
        themeState: UiStateHolder,
        loadingState: UiStateHolder,
        visibilityState: UiStateHolder,
        navController: NavController,
    ) {
        val colors = remember(appConfig.colorPalette) { themeProvider.colors(appConfig.colorPalette) }
        val mainState by viewModel.mainState.collectAsState()
        SideEffect {
            themeState.value = colors
            loadingState.value = mainState
            visibilityState.value = mainState.showVpnModal
        }
        LaunchedEffect(appInfo) { viewModel.onEvent(MainEvent.CheckAppVersion(appInfo)) }
        // Activation events of the main graph (content checks, provider dialogs) go to the view
        // model's handle (the activation branch of PlayerActionDispatcher).
        val onAction = remember(viewModel) {
            PlayerActionDispatcher(
                1, viewModel, MainViewModel::class.java, "handle", "handle(Lapp/activation/events/ActivationEvent;)V", 0, 5
            )
        }
        AppTheme(colors) {
            SystemUiComposable(
                appConfig, viewModel, themeState, navController, castDelegate, onAction, loadingState,
                intentStateFlow, authCallback, visibilityState,
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * Hosts the main screen for the launcher activity's view model and [appInfo]: builds what the
     * root needs from the activity and the view model's current configuration, and composes it
     * through MainScreenComposable.
     */
    @Composable
    fun MainHost(viewModel: MainViewModel, appInfo: AppInfo) {
        val activity = LocalContext.current as ComponentActivity
        val appConfig by viewModel.appConfigState.collectAsState()
        val castDelegate = remember(activity) {
            // The activity's cast view model (which Play casts through) follows this screen's session.
            CastDelegate(activity, "main", CastEventBridge(AnalyticsHolder.get()) { PlayerState() })
                .also { ViewModelProvider(activity)[CastViewModel::class.java].attach(it) }
        }
        val intentState = remember { mutableStateOf(false) }
        val themeState = remember { mutableStateOf<Any?>(null) }
        // Holds the main state from the start: the root graph reads it when it is built.
        val loadingState = remember { mutableStateOf<Any?>(viewModel.mainState.value) }
        val visibilityState = remember { mutableStateOf<Any?>(false) }
        // Sign-in is a destination of the content graph; from the main graph the user is sent to
        // it through the navigation event the view model already has for login.
        val authCallback = remember(viewModel) {
            AuthCallback { viewModel.onEvent(MainEvent.ConfirmLoginPrompt) }
        }
        LocalizedContent(appConfig.localization) {
            MainScreenComposable(
                appInfo, viewModel, appConfig, castDelegate, intentState, authCallback, ThemeProvider(),
                themeState, loadingState, visibilityState, 0,
            ).invoke(currentComposer, 0)
        }
    }

    /** The overlay above the main content: the VPN warning, closed by the user. */
    @Suppress("UNCHECKED_CAST")
    fun overlay(viewModel: MainViewModel, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { VpnMessage(viewModel) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun VpnMessage(viewModel: MainViewModel) {
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding(), contentAlignment = Alignment.TopCenter) {
            Surface(
                color = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
                modifier = Modifier.fillMaxWidth().testTag("vpn_message"),
            ) {
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.vpnMessage), modifier = Modifier.weight(1f))
                    TextButton(onClick = { viewModel.onEvent(MainEvent.VpnMessageClosed) }) {
                        Text(stringResource(R.string.close))
                    }
                }
            }
        }
    }

    /**
     * The main destination: the page of the selected item above the bottom navigation, whose items
     * are the configuration's bottom items (its top items while it has none). An item whose page
     * is sign-in asks [authCallback] while the user is logged out. With no items yet, the user can
     * reload the configuration ([onRetry]). The details screens play through [mediaHandler], the
     * link destinations send through [dispatchingAction], and the language selector switches
     * through [changeLanguage].
     */
    @Composable
    fun MainScaffold(
        viewModel: MainViewModel,
        authStateFlow: StateFlow<AuthState>,
        authCallback: AuthCallback,
        onRetry: () -> Unit,
        castDelegate: CastDelegate? = null,
        mediaHandler: MediaEventHandler,
        dispatchingAction: DispatchingAction,
        changeLanguage: (String) -> Unit,
    ) {
        val appConfig by viewModel.appConfigState.collectAsState()
        val authState by authStateFlow.collectAsState()
        val items = appConfig.bottomNavigationItems.ifEmpty { appConfig.topNavigationItems }
        if (items.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.noContent))
                Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
            }
            return
        }
        val pagesController = rememberNavController()
        val backStackEntry by pagesController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination?.route
        Scaffold(
            bottomBar = {
                NavigationBar(modifier = Modifier.testTag("bottom_navigation")) {
                    items.forEach { item ->
                        NavigationBarItem(
                            selected = currentRoute == item.route,
                            onClick = { onItemSelected(item, viewModel, authState, authCallback, pagesController) },
                            icon = { Icon(painterResource(R.drawable.logo_placeholder), contentDescription = null) },
                            label = { Text(item.title) },
                        )
                    }
                }
            },
        ) { padding ->
            // The content graph: a destination for each item (by its page template) and for the
            // screens they open (details, search, sign-in, the More menu's rows...).
            Box(modifier = Modifier.padding(padding)) {
                MainContentGraph(
                    viewModel, pagesController, items, appConfig.startPage ?: items.first(), castDelegate, mediaHandler,
                    dispatchingAction, changeLanguage,
                )
            }
        }
    }

    private fun onItemSelected(
        item: NavigationItem,
        viewModel: MainViewModel,
        authState: AuthState,
        authCallback: AuthCallback,
        pagesController: NavController,
    ) {
        if (item.page.template == Page.Template.SIGN_IN && !authState.isLoggedIn) {
            authCallback.requestSignIn()
            return
        }
        viewModel.onEvent(MainEvent.SelectBottomNavItem(BottomNavState.Selected(item)))
        pagesController.navigate(item.route) {
            // One copy of each top-level page, and back always returns to the start page.
            popUpTo(pagesController.graph.startDestinationId) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
