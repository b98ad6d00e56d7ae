package analytics

/** Where an access (B2B/subscription) flow was opened from, for its analytics. */
data class AccessOrigin(
    val screen: String,
    val isContentRestricted: Boolean,
    val assetId: String,
    val contentType: String,
    val sessionLabel: String,
)

/** Properties of a "how to watch" click. */
data class WatchIntentParams(
    val userId: String,
    val sessionId: String,
    val assetId: String,
    val title: String,
    val contentType: String,
    val provider: String,
)

/** Content properties sent with D2C/B2B content events: the how-to-watch source is one. */
typealias ContentTrackingContext = analytics2.HowToWatchSource
