package screens

import android.app.Activity

/** Amplitude's screen naming: an activity is named after its class. */
object ScreenNames {
    fun nameOf(activity: Activity): String? = activity.javaClass.canonicalName ?: activity.javaClass.simpleName
}
