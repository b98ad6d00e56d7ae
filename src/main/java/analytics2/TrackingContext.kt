/*
 * Carries user, session and content details for tracking events; only sessionId and contentType
 * may be null.
 */
package analytics2

data class TrackingContext(
    val userId: String,
    val sessionId: String?,
    val contentId: String,
    val contentTitle: String,
    val contentType: String?,
    val contentProvider: String,
) {
    override fun toString(): String {
        return "D2cTrackingContext(userId=${userId}, sessionId=${sessionId}, contentId=${contentId}, contentTitle=${contentTitle}, contentType=${contentType}, contentProvider=${contentProvider})"
    }
}
