package player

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
)
