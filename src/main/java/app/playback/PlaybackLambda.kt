package app.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import og.PlayerComposeContent

/**
 * The player screen's content as a composable lambda the theme wrapper hosts; [index] picks the
 * content as PlayerComposeContent does (0 is the player itself).
 */
class PlaybackLambda(
    private val activity: BitmovinPlayerActivity,
    private val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { PlayerComposeContent(index, activity) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
