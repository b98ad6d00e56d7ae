package router

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.activation.events.MainViewModel
import app.activation.events.checkMainScreenOpen
import app.navigation.ConfigReloadAction
import app.navigation.MediaEventHandler
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.ApplicationStatus
import auth.AuthCallback
import cast.CastDelegate
import cast.CastViewModel
import composelambda.ComposableLambdaHolder
import connectivity.NetworkMonitor
import connectivity.VpnDetector
import contextactions.ContextAction
import dispatch.DispatchingAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mainscreen.MainScreens
import navcompose.NavGraphBuilderExtensions

/**
 * Builds the "main" graph of the root NavHost: its start destination "main_destination" is the
 * main scaffold with the bottom navigation. The values are what the main destination works with;
 * the scaffold takes those it shows, and hands [mediaHandler] (Play and Trailer of the details
 * screens), [dispatchingAction] (the link checks) and [changeLanguage] on to the content graph;
 * [positionHandler] gets the cast receiver's progress.
 */
class MainGraphContent(
    val applicationStateFlow: StateFlow<ApplicationStatus>,
    val castErrorFlow: Flow<*>,
    val vpnDetector: VpnDetector,
    val viewModel: MainViewModel,
    val castDelegate: CastDelegate,
    val userSubscriptionTypeFlow: Flow<*>,
    val intentStateFlow: MutableState<Boolean>,
    val authCallback: AuthCallback,
    val authStateFlow: StateFlow<AuthState>,
    val connectivityManager: NetworkMonitor,
    val dispatchingAction: DispatchingAction,
    val mediaHandler: MediaEventHandler,
    val changeLanguage: PlayerActionDispatcher,
    val reloadConfiguration: ConfigReloadAction,
    val positionHandler: MediaEventHandler,
    val contextAction: ContextAction,
    val safeModeActivationFlow: Flow<*>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(graph: NavGraphBuilder) {
        NavGraphBuilderExtensions.composable(
            graph, "main_destination", null, null, ComposableLambdaHolder(-1126502191, MainDestination(this), true), 6
        )
    }

    /** The main destination's content in compiled form (scope, entry, composer, changed). */
    private class MainDestination(
        private val graph: MainGraphContent,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
            val body: @Composable () -> Unit = {
                LaunchedEffect(Unit) { graph.viewModel.checkMainScreenOpen() }
                // The cast controller: while a receiver plays, its progress goes to the position handler.
                val castViewModel = ViewModelProvider(LocalContext.current as ComponentActivity)[CastViewModel::class.java]
                val castSession = castViewModel.castState.collectAsState().value.session
                LaunchedEffect(castSession) { castViewModel.progress.collect { (position, duration) -> graph.positionHandler(position, duration) } }
                MainScreens.MainScaffold(
                    viewModel = graph.viewModel,
                    authStateFlow = graph.authStateFlow,
                    authCallback = graph.authCallback,
                    onRetry = { graph.reloadConfiguration() },
                    castDelegate = graph.castDelegate,
                    mediaHandler = graph.mediaHandler,
                    dispatchingAction = graph.dispatchingAction,
                    changeLanguage = { graph.changeLanguage(it) },
                )
            }
            (body as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
