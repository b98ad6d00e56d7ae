package analytics2

/**
 * Where a how-to-watch (B2B) event comes from, and who the user is.
 */
data class HowToWatchSource(
    val contentType: String?,
    val isSignedUp: Boolean,
    val providersDetected: Boolean,
    val sourceScreen: String,
)
