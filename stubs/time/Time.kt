// Stand-in for Bitmovin Player SDK internals (not served here): the clocks the ad module reads.
package time

import com.bitmovin.player.api.Player

/** Wall-clock time, milliseconds. */
class TimeService {
    fun now(): Long = System.currentTimeMillis()
}

/** The playback position of [player], seconds. */
class PlaybackTimeProvider(private val player: Player) {
    val currentTime: Double get() = player.currentTime
}
