package analytics

/** Where an access (B2B/subscription) flow was opened from, for its analytics. */
data class AccessOrigin(
    val screen: String,
    val isContentRestricted: Boolean,
    val assetId: String,
    val contentType: String,
    val sessionLabel: String,
)

/** Content properties sent with D2C/B2B content events: the how-to-watch source. */
typealias ContentTrackingContext = analytics2.HowToWatchSource
