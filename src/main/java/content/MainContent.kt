package content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.activation.events.MainViewModel
import app.navigation.MainNavGraphBuilder
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.cms.ApplicationStatus
import auth.AuthCallback
import cast.CastDelegate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The main content, as a composable lambda in compiled form (composer, changed): the root NavHost
 * on [navController] with the graph of MainNavGraphBuilder, starting at the splash. When the
 * splash is done the app goes where the applied configuration leads: the main graph, the
 * maintenance screen, or the init-error screen for any other status.
 */
class MainContent(
    val themeState: MutableState<*>,
    val viewModel: MainViewModel,
    val navController: NavController,
    val castDelegate: CastDelegate,
    val onAction: PlayerActionDispatcher,
    val statusState: MutableState<*>,
    val intentStateFlow: MutableState<Boolean>,
    val authCallback: AuthCallback,
    val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { RootNavHost() }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun RootNavHost() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val authState by viewModel.authState.collectAsState()
        // Built once: a new builder would make NavHost build and set the graph again.
        val graph = remember(navController) {
            MainNavGraphBuilder(
                navigationState = navController,
                isLoggedIn = authState.isLoggedIn,
                onSplashAnimationCompleted = {
                    viewModel.mainState.update { it.copy(isSplashComplete = true) }
                },
                onComplete = {
                    scope.launch {
                        val status = viewModel.appConfigState.first { it.status != ApplicationStatus.NO_OP }.status
                        val route = when (status) {
                            ApplicationStatus.SUCCESS -> "main"
                            ApplicationStatus.MAINTENANCE -> "maintenance"
                            else -> "init-error?status=${status.name}"
                        }
                        navController.navigate(route) { popUpTo("splash") { inclusive = true } }
                        viewModel.mainState.update { it.copy(isSplashNavigationComplete = true) }
                    }
                },
                settingsProvider = viewModel,
                castDelegate = castDelegate,
                intentStateFlow = intentStateFlow,
                authCallback = authCallback,
                navigateCallback = onAction,
                context = context,
                statusState = statusState,
            )
        }
        NavHost(navController = navController as NavHostController, startDestination = "splash", builder = graph)
    }
}
