/*
 * Gives a zero-argument reader over a Compose State, so each call re-reads stateHolder.value
 * instead of a captured copy. Indexes 0 and 21 expect a PlayerProgressState and every other index
 * expects a PlayerState; a value of the wrong type throws ClassCastException.
 */
package og

import androidx.compose.runtime.State
import playerstate.PlayerProgressState
import playerstate.PlayerState

// Reads one value of the observed state, chosen by index.
class PlayerStateGetter(
    private val index: Int,
    private val stateHolder: State<*>,
) : () -> Any? {
    /**
     * Any index above 28, or a negative one, reaches the else branch. That branch is true only
     * when the media asset's isWide is true, and a null anywhere along the chain gives false.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> (stateHolder.value as PlayerProgressState).progress
            1 -> (stateHolder.value as PlayerState).isPlaying
            // Maps each audio track to its first component, keeping the number and order of
            // tracks.
            2 -> (stateHolder.value as PlayerState).audioTracks.map { it.first }
            3 -> (stateHolder.value as PlayerState).currentPosition
            4 -> (stateHolder.value as PlayerState).isBuffering
            5 -> (stateHolder.value as PlayerState).selectedAudio
            // The cast only checks that the value is a PlayerState; the result is false whatever
            // the state holds.
            6 -> {
                stateHolder.value as PlayerState
                false
            }
            7 -> (stateHolder.value as PlayerState).showControls
            8 -> (stateHolder.value as PlayerState).nextEpisode
            9 -> (stateHolder.value as PlayerState).selectedSubtitle
            // Tracks whose label is null are dropped, so this list can be shorter than subtitleTracks.
            10 -> (stateHolder.value as PlayerState).subtitleTracks.mapNotNull { it.label }
            11 -> (stateHolder.value as PlayerState).qualities
            12 -> (stateHolder.value as PlayerState).playbackSpeed
            13 -> (stateHolder.value as PlayerState).bufferedPosition
            // As with index 6, the cast is the only use of the state, and the result is 0
            // regardless of its contents.
            14 -> {
                stateHolder.value as PlayerState
                0
            }
            15 -> (stateHolder.value as PlayerState).duration
            16 -> (stateHolder.value as PlayerState).bufferedPosition
            17 -> (stateHolder.value as PlayerState).isLoading
            18 -> (stateHolder.value as PlayerState).volume
            19 -> (stateHolder.value as PlayerState).isMuted
            20 -> (stateHolder.value as PlayerState).isLive
            21 -> (stateHolder.value as PlayerProgressState).progress
            22 -> (stateHolder.value as PlayerState).isPlaying
            23 -> (stateHolder.value as PlayerState).thumbnailUrl
            24 -> (stateHolder.value as PlayerState).subtitle
            25 -> (stateHolder.value as PlayerState).duration
            26 -> (stateHolder.value as PlayerState).title
            27 -> (stateHolder.value as PlayerState).isCasting
            28 -> (stateHolder.value as PlayerState).isPlaying
            else -> (stateHolder.value as PlayerState).media?.asset?.premiumContentType?.isWide == true
        }
}
