// Stand-in for the Bitmovin Analytics SDK (not served here): the HTTP backend.
package config

import analytics.LogLevel
import backend.AnalyticsSender
import transport.AnalyticsHttpClient
import transport.AnalyticsLog

/** Sends samples to [analyticsUrl], ad samples to [analyticsSubUrl]. */
class LogConfig : AnalyticsSender {
    var analyticsUrl: String = ""
    var analyticsSubUrl: String = ""
    lateinit var httpClient: AnalyticsHttpClient

    override fun send(payload: String, isAd: Boolean, onComplete: (Boolean) -> Unit) {
        httpClient.post(if (isAd) analyticsSubUrl else analyticsUrl, payload, onComplete)
    }

    companion object {
        /** The collector's log level: the same setting as [AnalyticsLog.level]. */
        var level: LogLevel
            get() = AnalyticsLog.level
            set(value) {
                AnalyticsLog.level = value
            }
    }
}
