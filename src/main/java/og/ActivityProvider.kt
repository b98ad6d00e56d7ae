/*
 * Exposes values from a player activity as a no-argument function, so each call reads the
 * activity's current value for the fixed index rather than one captured when the provider was
 * built.
 */
package og

import mobile.feature.player.brightcove.BitmovinPlayerActivity

// Returns a value held by the activity, chosen by index; evaluated at call time.
class ActivityProvider(
    private val index: Int,
    private val activity: BitmovinPlayerActivity,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            // Index 0 closes the activity as a side effect and returns Unit.
            0 -> activity.finish()
            1 -> activity.playerMediaControlView
            2 -> activity.playerViewModel.controller
            3 -> activity.playerView
            // Gives null when there is no media; the position falls back to 0 when no player is
            // attached.
            4 -> activity.playerViewModel.contentFlag().value.media?.asset?.let { asset ->
                PlaybackPosition(
                    asset.id,
                    asset.title,
                    activity.playerView.player?.currentTime?.toLong() ?: 0L,
                )
            }
            5 -> activity.defaultViewModelProviderFactory
            6 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
