package app.activation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.activation.events.MainEvent
import app.activation.events.MainViewModel
import component.AppComponent
import launcher.AppLauncher

/** The main view model, under the name the launcher activity uses. */
typealias ActivationViewModel = app.activation.events.MainViewModel

/** The launcher activity was created: player analytics start, the configuration reloads. */
class ActivationEventHandler(activity: Activity) : MainEvent.ActivityCreated(activity)

/**
 * Wires the configuration store to the launcher activity. Once a configuration is applied, the
 * start content is prefetched with the app component's image loader.
 */
class PlayerOption(activity: Activity, appComponent: AppComponent) :
    MainEvent.Initialize(activity, LaunchPrefetchLauncher(activity, appComponent))

/** The launcher activity is going away: the player analytics bound to it are released. */
val ActivationReset: MainEvent = MainEvent.ReleasePlayerAnalytics

/** Hands the image loader to the activity's main view model, which runs the launch prefetch. */
private class LaunchPrefetchLauncher(
    private val activity: Activity,
    private val imageLoader: AppComponent,
) : AppLauncher {
    override fun onConfigurationReady(context: Context) {
        // The activity already holds its main view model, so the provider returns that instance.
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[MainViewModel::class.java]
        viewModel.launchPrefetch(context, imageLoader)
    }
}
