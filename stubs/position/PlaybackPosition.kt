// Stand-in for Bitmovin Player SDK internals (not served here).
package position

/** A position in the content, seconds. */
data class PlaybackPosition(val time: Double)
