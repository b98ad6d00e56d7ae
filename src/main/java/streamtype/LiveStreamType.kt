package streamtype

/** What kind of stream the player plays. */
sealed class StreamType

/** A live stream: errors offer the player settings instead of a plain retry. */
data object LiveStreamType : StreamType()

/** On-demand content with a fixed duration. */
data object VodStreamType : StreamType()
