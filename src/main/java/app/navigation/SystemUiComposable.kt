/*
 * Composable lambda that sets the system bar colour from the current theme, provides appConfig
 * through AppConfigLocal to the main content, and draws an overlay when visibilityState holds
 * true. The main content is a remembered lambda that captures the theme, navigation, cast, loading
 * and intent states and the action dispatcher. When the changed bits report nothing new and the
 * composer is skipping, the whole body is skipped.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.activation.events.MainViewModel
import app.player2.PlayerActionDispatcher
import appconfig.AppConfig
import auth.AuthCallback
import cast.CastDelegate
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import composelambda.ComposableLambdas
import composestate.ComposeRuntime
import content.MainContent
import graphics.ColorTransforms
import mainscreen.MainScreens
import systembars.SystemBars
import theme.AppColors
import theme.AppConfigLocal
import theme.ThemeLocals

/**
 * Applies system bar colours and provides the app configuration to the main content.
 */
class SystemUiComposable(
    val appConfig: AppConfig,
    val settingsProvider: MainViewModel,
    val themeState: MutableState<*>,
    val navigationState: NavController,
    val castDelegate: CastDelegate,
    val onAction: PlayerActionDispatcher,
    val loadingState: MutableState<*>,
    val intentStateFlow: MutableState<Boolean>,
    val castStateFlow: AuthCallback,
    val visibilityState: MutableState<*>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // E.g. changed 2 masks to 2 and skips to the group end while composer.skipping is true;
        // changed 3 masks to 3 and always runs the body.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The body calls composables, so it runs as a composable lambda on this composer.
            val body: @Composable () -> Unit = {
            val controller: SystemUiController = rememberSystemUiController()
            // Reads the current theme colours from the composition.
            composer.startReplaceableGroup(-1647318738)
            val colors = ThemeLocals.colors.current as AppColors
            composer.endReplaceableGroup()
            SystemBars.applyColors(
                controller, colors.systemBarColor(), ColorTransforms.defaultTransform,
                false, false, 0.0f, false, composer, 384, 120
            )
            val providedConfig = AppConfigLocal.instance.provides(appConfig)
            ComposeRuntime.provideLocal(
                providedConfig,
                ComposableLambdas.rememberLambda(
                    -762069565,
                    composer,
                    MainContent(
                        themeState, settingsProvider, navigationState, castDelegate,
                        onAction, loadingState, intentStateFlow, castStateFlow, 3
                    ),
                ),
                composer,
                56,
            )
            if (visibilityState.value as Boolean) {
                // visibilityState.value is cast to Boolean on each run, so it must hold a Boolean;
                // the overlay is drawn after the provided main content.
                MainScreens.overlay(settingsProvider, composer, 8)
            }
            }
            // The body runs at once on the same composer with the incoming changed value.
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
