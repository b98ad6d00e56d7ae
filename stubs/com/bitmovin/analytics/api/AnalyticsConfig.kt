// Stand-in for the Bitmovin Analytics SDK (not served here): how analytics sessions are sent and
// described.
package com.bitmovin.analytics.api

/** When samples that failed to send are tried again. */
enum class RetryPolicy { NO_RETRY, SHORT_TERM, LONG_TERM }

data class AnalyticsConfig(
    val licenseKey: String,
    val adTrackingDisabled: Boolean = false,
    val randomizeUserId: Boolean = false,
    val retryPolicy: RetryPolicy = RetryPolicy.NO_RETRY,
    /** Base URL the samples are posted under. */
    val backendUrl: String = "https://analytics-ingress-global.bitmovin.com/",
)

/** What a source is, for the analytics of its sessions. */
data class SourceMetadata(
    val title: String? = null,
    val videoId: String? = null,
    val cdnProvider: String? = null,
    val path: String? = null,
    val isLive: Boolean? = null,
    val customData: CustomData = CustomData(),
)
