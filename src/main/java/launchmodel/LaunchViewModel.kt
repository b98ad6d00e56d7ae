package launchmodel

import android.content.Intent

/** Handles the intent that launched the app (a deep link, a notification). */
interface LaunchViewModel {
    fun handleIntent(intent: Intent)
}
