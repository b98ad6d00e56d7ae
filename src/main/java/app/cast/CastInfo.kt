package app.cast

/** A cast session as analytics report it, when it ends. */
data class CastSessionInfo(
    val sessionId: String,
    val deviceName: String,
    val durationSeconds: Long,
)

/** Where playback on a cast receiver stands, as analytics report it. */
data class CastPositionInfo(
    val sessionId: String,
    val deviceName: String,
    val positionSeconds: Long,
)
