package E4

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * The IP lookup request: a GET of [url] whose plain-text body is the device's public address.
 * [owner] is the delegate that runs it (its dispatcher).
 */
class f_2(
    @Suppress("unused") private val owner: Any?,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = "GET"
            if (connection.responseCode !in 200..299) {
                throw java.io.IOException("IP lookup failed: HTTP ${connection.responseCode}")
            }
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}
