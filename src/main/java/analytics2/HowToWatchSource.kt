package analytics2

/**
 * Where a how-to-watch (B2B) event comes from, and who the user is: the content ([contentId], none
 * outside a title), the network the user is on, and the user's segment.
 */
data class HowToWatchSource(
    val contentId: String?,
    val networkType: String,
    val contentType: String?,
    val isSignedUp: Boolean,
    val providersDetected: Boolean,
    val sourceScreen: String,
)
