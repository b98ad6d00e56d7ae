/*
 * Adapts MainScreens.mainScreen into a (Composer, Int) lambda that passes the ten captured
 * dependencies on with the caller's composer.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.activation.events.MainViewModel
import app1001.common.domain.model.device.AppInfo
import appconfig.AppConfig
import appearance.ThemeProvider
import auth.AuthCallback
import cast.CastDelegate
import composestate.ComposeRuntime
import mainscreen.MainScreens
import uistate.UiStateHolder

/**
 * Renders the main screen with the captured dependencies.
 */
class MainScreenComposable(
    val appInfo: AppInfo,
    val settingsProvider: MainViewModel,
    val appConfig: AppConfig,
    val castDelegate: CastDelegate,
    val intentStateFlow: MutableState<Boolean>,
    val authCallback: AuthCallback,
    val themeProvider: ThemeProvider,
    val stateA: UiStateHolder,
    val stateB: UiStateHolder,
    val stateC: UiStateHolder,
    val changedBits: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Flags come from changedBits, which is fixed at construction, rather than from the
        // incoming changed value; OR-ing in 1 sets the lowest bit, e.g. changedBits 6 becomes 7.
        val flags = ComposeRuntime.updateChangedFlags(changedBits or 1)
        MainScreens.mainScreen(
            appInfo, settingsProvider, appConfig, castDelegate, intentStateFlow,
            authCallback, themeProvider, stateA, stateB, stateC, composer, flags
        )
    }
}
