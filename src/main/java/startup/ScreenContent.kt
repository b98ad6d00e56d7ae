package startup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app1001.common.domain.model.cms.ApplicationStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import splash.SplashContent
import tv.app1001.android.R

/**
 * Content of the root graph's start-up destinations, as a composable lambda in compiled form
 * (scope, back stack entry, composer, changed): the splash (kind 0) and the init-error screen
 * (kind 1).
 */
class ScreenContent private constructor(
    private val kind: Int,
    private val onSplashAnimationCompleted: () -> Unit,
    private val onComplete: () -> Unit,
    private val applicationStateFlow: StateFlow<ApplicationStatus>?,
    private val onRetry: ((Any?) -> Unit)?,
    private val flag: Boolean,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The splash: the logo for [SPLASH_MILLIS], then [onSplashAnimationCompleted] and [onComplete],
     * which takes the app on to where the configuration leads. [isLoggedIn] is the login state at
     * start; the splash looks the same for both.
     */
    constructor(onSplashAnimationCompleted: () -> Unit, onComplete: () -> Unit, isLoggedIn: Boolean) :
        this(0, onSplashAnimationCompleted, onComplete, null, null, isLoggedIn)

    /**
     * The init-error screen for the status in the route (else the current one). [onRetry] gets the
     * status to retry with; while the app [isLoading] a progress indicator shows instead. The last
     * argument is the compiled lambda's changed mask.
     */
    constructor(
        applicationStateFlow: StateFlow<ApplicationStatus>,
        onRetry: (Any?) -> Unit,
        isLoading: Boolean,
        changed: Int,
    ) : this(1, {}, {}, applicationStateFlow, onRetry, isLoading)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            when (kind) {
                0 -> Splash()
                else -> InitError(entry)
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Splash() {
        val completed by rememberUpdatedState(onSplashAnimationCompleted)
        val complete by rememberUpdatedState(onComplete)
        SplashContent(context = LocalContext.current, storeSheetState = false)
        LaunchedEffect(Unit) {
            delay(SPLASH_MILLIS)
            completed()
            complete()
        }
    }

    @Composable
    private fun InitError(entry: NavBackStackEntry) {
        val current by applicationStateFlow!!.collectAsState()
        val status = entry.arguments?.getString("applicationStatus")
            ?.let { name -> ApplicationStatus.entries.firstOrNull { it.name == name } }
            ?: current
        val message = when (status) {
            ApplicationStatus.FORCE_UPDATE -> R.string.initErrorForceUpdate
            ApplicationStatus.SIDELOADED -> R.string.initErrorSideloaded
            ApplicationStatus.NO_CONTENT -> R.string.noContent
            else -> R.string.error_no_backend
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp).testTag("init_error_screen"),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(message), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            if (flag) {
                CircularProgressIndicator()
            } else {
                Button(onClick = { onRetry!!.invoke(status) }) { Text(stringResource(R.string.retry)) }
            }
        }
    }

    companion object {
        /** How long the splash logo shows. */
        const val SPLASH_MILLIS = 1500L
    }
}
