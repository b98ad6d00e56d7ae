// Stand-in for the Bitmovin Analytics SDK (not served here): its logger and HTTP client.
package transport

import analytics.LogLevel
import android.content.Context
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** The collector's log settings. */
object AnalyticsLog {
    /** Debug lines are written only at [LogLevel.DEBUG]. */
    @Volatile
    var level: LogLevel = LogLevel.ERROR
}

/** Posts JSON payloads with [client]; [context] names the app in the Origin header. */
class AnalyticsHttpClient(private val context: Context, private val client: OkHttpClient) {
    /** Posts [json] to [url] and reports whether the server answered 2xx. */
    fun post(url: String, json: String, onComplete: (Boolean) -> Unit) {
        val request = Request.Builder()
            .url(url)
            .header("Origin", "http://" + context.packageName)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onComplete(false)

            override fun onResponse(call: Call, response: Response) {
                response.use { onComplete(it.isSuccessful) }
            }
        })
    }
}
