package og

/** Where playback of an asset stands: its id and title, and the position in seconds. */
data class PlaybackPosition(
    val id: String,
    val title: String,
    val positionSeconds: Long,
)

/** The same position, under the name the analytics properties read it by. */
typealias PlaybackPositionHolder = PlaybackPosition
