// Stand-in for Bitmovin Player SDK internals (not served here).
package quality

/** The renditions playing when an error happened; null where unknown. */
data class PlaybackQuality(
    val videoQuality: com.bitmovin.player.api.media.video.quality.VideoQuality?,
    val audioQuality: com.bitmovin.player.api.media.audio.quality.AudioQuality?,
)
