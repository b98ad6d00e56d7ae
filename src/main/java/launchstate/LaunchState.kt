package launchstate

/** Where the app's launch stands: whether the intent that started it has been handled. */
data class LaunchState(val isIntentHandled: Boolean = false)
