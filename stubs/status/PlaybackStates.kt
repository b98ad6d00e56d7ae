// Stand-in for Bitmovin Player SDK internals (not served here): the playback status the player's
// store keeps.
package status

enum class PlaybackStatus { Initial, Paused, Playing, Finished }

object PlaybackStates {
    fun isPlaying(status: PlaybackStatus): Boolean = status == PlaybackStatus.Playing
}
