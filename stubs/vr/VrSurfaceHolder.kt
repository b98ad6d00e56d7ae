// Stand-in for the Bitmovin Analytics SDK (not served here): the short-term retrying backend.
package vr

import android.os.Handler
import backend.AnalyticsBackend

/** Retries a failed sample on [handler], after 1, 2 and 4 seconds, then gives it up. */
class VrSurfaceHolder(
    private val backend: AnalyticsBackend,
    private val handler: Handler,
) : AnalyticsBackend {
    override fun send(payload: String, isAd: Boolean, onComplete: (Boolean) -> Unit) = attempt(payload, isAd, 0, onComplete)

    private fun attempt(payload: String, isAd: Boolean, retry: Int, onComplete: (Boolean) -> Unit) {
        backend.send(payload, isAd) { delivered ->
            if (delivered || retry >= MAX_RETRIES) {
                onComplete(delivered)
            } else {
                handler.postDelayed({ attempt(payload, isAd, retry + 1, onComplete) }, 1_000L shl retry)
            }
        }
    }

    private companion object {
        const val MAX_RETRIES = 3
    }
}
