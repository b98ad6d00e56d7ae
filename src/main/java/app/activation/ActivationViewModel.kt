package app.activation

import android.app.Activity
import app.activation.events.MainEvent
import component.AppComponent

/** The main view model, under the name the launcher activity uses. */
typealias ActivationViewModel = app.activation.events.MainViewModel

/** The launcher activity was created: player analytics start, the configuration reloads. */
class ActivationEventHandler(activity: Activity) : MainEvent.ActivityCreated(activity)

/**
 * Wires the configuration store to the launcher activity. Once a configuration is applied, the
 * start content is prefetched with the app component's image loader.
 */
class PlayerOption(activity: Activity, appComponent: AppComponent) : MainEvent.Initialize(activity, appComponent)

/** The launcher activity is going away: the player analytics bound to it are released. */
val ActivationReset: MainEvent = MainEvent.ReleasePlayerAnalytics
