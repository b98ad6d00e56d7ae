package actions

import androidx.activity.result.ActivityResult

/** Handles the result of the activity started to switch the app's environment. */
typealias EnvSwitchAction = (ActivityResult) -> Any?
