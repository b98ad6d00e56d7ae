package analytics2

/**
 * Where a how-to-watch (B2B) event comes from, and who the user is: the content and the network
 * type every B2B event carries (MultiActionLambda case 6), and what B2bSourceEventSetup adds.
 */
data class HowToWatchSource(
    val contentId: String?,
    val networkType: String,
    val contentType: String?,
    val isSignedUp: Boolean,
    val providersDetected: Boolean,
    val sourceScreen: String,
)
