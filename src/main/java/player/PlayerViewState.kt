package player

import playerstate.PlayerState

/**
 * The ad overlay's view of the player: whether an ad break runs ([isPlayingAd]) and its current
 * ad plays ([isAdPlaying]) or is muted, the ad's position (ms) and length (s), and which ad of
 * the break plays (1-based [currentAdIndex] of [adsCount]).
 */
data class PlayerViewState(
    val isPlayingAd: Boolean = false,
    val isAdPlaying: Boolean = false,
    val isAdMuted: Boolean = false,
    val adPositionMs: Long = 0L,
    val adDurationSeconds: Long = 0L,
    val currentAdIndex: Int = 0,
    val adsCount: Int = 0,
) {
    companion object {
        /** The ad overlay's view of [state]: the running break's one ad, at the player's position. */
        fun of(state: PlayerState) = PlayerViewState(
            isPlayingAd = state.isAdBreak,
            isAdPlaying = state.isAdPlaying && state.isPlaying,
            isAdMuted = state.isMuted,
            adPositionMs = if (state.isAdBreak) state.currentPosition else 0L,
            adDurationSeconds = state.adDuration.toLong(),
            currentAdIndex = state.adCount,
            adsCount = state.adCount,
        )
    }
}
