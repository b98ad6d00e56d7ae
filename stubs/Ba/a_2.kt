// Stand-in for the Facebook Android SDK's OpenID key fetch (`OidcSecurityUtil`; the SDK is not
// served here): reads the key set from the endpoint and hands the waiting caller the key of kid.
package Ba

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Fetches the key set at [url] and stores the entry for [kid] in [response], then signals
 * [condition] under [lock]. A failed fetch stores nothing, so the caller times out with null.
 */
class a_2(
    private val url: URL,
    private val response: Ref.ObjectRef<String?>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
) : Runnable {
    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            response.element = JSONObject(body).optString(kid)
            lock.lock()
            try {
                condition.signal()
            } finally {
                lock.unlock()
            }
        } catch (_: Exception) {
            // The caller's wait runs out and it returns what it has: nothing.
        } finally {
            connection.disconnect()
        }
    }
}
