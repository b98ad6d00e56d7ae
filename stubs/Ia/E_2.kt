// Stand-in for the Facebook Android SDK's `com.facebook.FacebookSdk` (the SDK is not served here).
package Ia

/** Minified `com.facebook.FacebookSdk`: whether app events are logged automatically. */
object E_2 {
    /**
     * `getAutoLogAppEventsEnabled()`. No Facebook app is configured in this build, so app events
     * are not logged automatically.
     */
    fun b(): Boolean = false
}
