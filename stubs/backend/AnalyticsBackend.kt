// Stand-in for the Bitmovin Analytics SDK (not served here): where collected samples go.
package backend

/** Takes one JSON sample (an ad sample when [isAd]) and reports whether it was delivered. */
interface AnalyticsBackend {
    fun send(payload: String, isAd: Boolean, onComplete: (Boolean) -> Unit = {})
}

/** Delivers one JSON sample over the network. */
interface AnalyticsSender {
    fun send(payload: String, isAd: Boolean, onComplete: (Boolean) -> Unit)
}
