/*
 * Turns two state holders, nine callbacks and a PlayerConfig into a (Composer, Int) function that
 * renders the imported PlayerOverlay.
 */
package app.ui

import W.W_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ads.bridge.PlayerOverlay
import app.ads.bridge.PlayerSeekbarState
import app.ads.bridge.PlayerState
import app.player.ui.PlayerConfig

/**
 * Forwards every field unchanged to PlayerOverlay. progress feeds only the flags; speed (the
 * default mask) is not needed, as every argument is passed.
 */
class PlayerControlsWrapper(
    val playerState: W_2<*>, val progressState: W_2<*>,
    val modifier: Modifier, val onPlayPause: () -> Unit, val onSeekBarChanged: () -> Unit, val onDismiss: () -> Unit,
    val onPreviousEpisode: () -> Unit, val onNextEpisode: () -> Unit, val onRetry: () -> Unit, val onSkipIntro: () -> Unit,
    val onGoBack: (Any?) -> Unit, val setPlaybackSpeed: (Any?) -> Unit, val config: PlayerConfig, val progress: Int,
    val speed: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // progress is forced odd before it reaches W.b_2.t, e.g. 4 becomes 5 and 5 stays 5.
        val flags = W.b_2.t(progress or 1)
        // Both casts to State are unchecked in their type argument. The W_2 objects must implement
        // State or the cast throws, but a wrong PlayerState or PlayerSeekbarState inside only
        // surfaces where the value is later read.
        val overlay: @Composable () -> Unit = { PlayerOverlay(
            playerState as State<PlayerState>,
            progressState as State<PlayerSeekbarState>,
            modifier,
            onPlayPause,
            onSeekBarChanged,
            onDismiss,
            onPreviousEpisode,
            onNextEpisode,
            onRetry,
            onSkipIntro,
            onGoBack,
            setPlaybackSpeed,
            config,
        ) }
        (overlay as Function2<Composer, Int, Unit>).invoke(composer, flags)
    }
}
