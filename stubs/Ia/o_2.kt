// Stand-in for the Facebook Android SDK's `com.facebook.FacebookSdk` (the SDK is not served here):
// the two settings the merged OpenID key check reads.
package Ia

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Minified `com.facebook.FacebookSdk`. */
object o_2 {
    /** `getFacebookDomain()`: the domain the SDK's endpoints live under. */
    val q: String = "facebook.com"

    private val executor: Executor by lazy { Executors.newCachedThreadPool() }

    /** `getExecutor()`: the SDK's background executor. */
    fun c(): Executor = executor
}
