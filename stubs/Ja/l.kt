// Stand-in for the Facebook Android SDK's app events logger (the SDK is not served here): the
// events are written to the log instead of being sent.
package Ja

import android.content.Context
import android.os.Bundle
import timber.log.Timber

/** Minified `com.facebook.appevents.AppEventsLoggerImpl` for [context] and Facebook app [appId]. */
class l(context: Context, private val appId: String?) {

    private val packageName: String = context.packageName

    /** `logEvent(eventName, parameters)` */
    fun f(parameters: Bundle?, eventName: String) {
        Timber.tag("AppEvents").d("%s (%s, app %s): %s", eventName, packageName, appId ?: "default", parameters)
    }
}
