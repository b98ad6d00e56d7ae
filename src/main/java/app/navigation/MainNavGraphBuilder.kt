/*
 * Registers the app's top-level destinations on a NavGraphBuilder: a splash screen, a nested main
 * graph, an init-error screen whose route carries an applicationStatus argument, and a maintenance
 * screen. It first logs the current back-stack route. The main graph's content receives the view
 * model's flows together with prebuilt callbacks for language change, configuration reload, media,
 * position and context actions, all bound to the same MainViewModel or navigateCallback, so they
 * share that state. Values such as the init-error flag and the maintenance flow are read once,
 * when the graph is built.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.activation.events.MainActivityState
import app.activation.events.MainViewModel
import app.activation.events.ViewModelAction
import app.player2.PlayerActionDispatcher
import auth.AuthCallback
import cast.CastDelegate
import composelambda.ComposableLambdaHolder
import contextactions.ContextAction
import dispatch.DispatchingAction
import navcompose.NavGraphBuilderExtensions
import router.MainGraphContent
import startup.ScreenContent
import statusscreens.StatusScreenContent

import timber.log.Timber

/**
 * Builds the main navigation graph.
 */
class MainNavGraphBuilder(
    val navigationState: NavController,
    val isLoggedIn: Boolean,
    val onSplashAnimationCompleted: () -> Unit,
    val onComplete: () -> Unit,
    val settingsProvider: MainViewModel,
    val castDelegate: CastDelegate,
    val intentStateFlow: MutableState<Boolean>,
    val authCallback: AuthCallback,
    val navigateCallback: PlayerActionDispatcher,
    val context: Context,
    val statusState: MutableState<*>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(graph: NavGraphBuilder) {
        val forest = Timber.Forest
        // Timber's tag applies to the next log call only, so it must come directly before the
        // debug line below.
        forest.tag("MainNavigation")
        // Null when the controller has no back-stack entry yet, in which case the log line shows
        // null.
        val route = navigationState.currentBackStackEntry?.destination?.route
        forest.d("Starting NavHost. Current backstack: $route")

        val splashContent = ScreenContent(onSplashAnimationCompleted, onComplete, isLoggedIn)
        NavGraphBuilderExtensions.composable(
            graph, "splash", null, null, ComposableLambdaHolder(2095580503, splashContent, true), 6
        )

        val viewModel = settingsProvider
        val connectivityManager = viewModel.connectivityManager
        // Bound reference to viewModel.changeLanguage, which takes one String argument.
        val changeLanguage = PlayerActionDispatcher(
            1, viewModel, MainViewModel::class.java, "changeLanguage", "changeLanguage(Ljava/lang/String;)V", 0, 6
        )
        // caseId 0, so invoking this calls reloadConfiguration on the view model through
        // ConfigReloadAction.
        val reloadConfiguration = ConfigReloadAction(
            0, viewModel, MainViewModel::class.java, "reloadConfiguration", "reloadConfiguration(Z)V", 0, 0
        )
        val userSubscriptionTypeFlow = viewModel.userSubscriptionTypeFlow
        val dispatchingAction = DispatchingAction(navigateCallback, 6)
        // Both handlers send through navigateCallback: branch 0 builds
        // CheckSubscriptionStatusAndNavigate from a Media and a source string, and branch 1 builds
        // DismissIspDialog from two numbers.
        val mediaHandler = MediaEventHandler(navigateCallback, 0)
        val positionHandler = MediaEventHandler(navigateCallback, 1)
        val contextAction = ContextAction(10, context, viewModel)
        val vpnDetector = viewModel.vpnDetector
        val applicationStateFlow = viewModel.applicationStateFlow
        val authStateFlow = viewModel.authStateFlow
        val castErrorFlow = viewModel.castErrorFlow
        val safeModeActivationFlow = viewModel.safeModeActivationFlow
        NavGraphBuilderExtensions.navigation(
            graph,
            "main_destination",
            "main",
            null,
            null,
            MainGraphContent(
                applicationStateFlow,
                castErrorFlow,
                vpnDetector,
                viewModel,
                castDelegate,
                userSubscriptionTypeFlow,
                intentStateFlow,
                authCallback,
                authStateFlow,
                connectivityManager,
                dispatchingAction,
                mediaHandler,
                changeLanguage,
                reloadConfiguration,
                positionHandler,
                contextAction,
                safeModeActivationFlow,
            ),
            12,
        )

        val initErrorAction = ViewModelAction(viewModel, 3)
        // Read from statusState.value at build time; the cast requires the state to hold a
        // MainActivityState.
        val initErrorFlag = (statusState.value as MainActivityState).isAppLoading
        val initErrorContent = ScreenContent(applicationStateFlow, initErrorAction, initErrorFlag, 6)
        // The route template declares an applicationStatus query argument, so this screen can be
        // reached with a status value in the route.
        NavGraphBuilderExtensions.composable(
            graph,
            "init-error?status={applicationStatus}",
            null,
            null,
            ComposableLambdaHolder(798662052, initErrorContent, true),
            6,
        )

        // maintenanceStateFlow() is called once here, when the graph is built, and the screen gets
        // that flow.
        val maintenanceContent = StatusScreenContent(19, viewModel.maintenanceStateFlow(), ViewModelAction(viewModel, 4))
        NavGraphBuilderExtensions.composable(
            graph, "maintenance", null, null, ComposableLambdaHolder(153328198, maintenanceContent, true), 6
        )
    }
}
