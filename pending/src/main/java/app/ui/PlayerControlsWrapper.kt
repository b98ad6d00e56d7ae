package app.ui

import W.W_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads.bridge.PlayerScreen
import app.player.ui.PlayerConfig

/**
 * Forwards every field unchanged to PlayerScreen.PlayerOverlay. progress feeds only the flags, and
 * speed is passed after them.
 */
class PlayerControlsWrapper(
    val playerState: W_2<*>, val progressState: W_2<*>,
    val modifier: Modifier, val onPlayPause: () -> Unit, val onSeekBarChanged: () -> Unit, val onDismiss: () -> Unit,
    val onPreviousEpisode: () -> Unit, val onNextEpisode: () -> Unit, val onRetry: () -> Unit, val onSkipIntro: () -> Unit,
    val onGoBack: (Any?) -> Unit, val setPlaybackSpeed: (Any?) -> Unit, val config: PlayerConfig, val progress: Int,
    val speed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags are progress with bit 0 set (4 becomes 5), passed through W.b_2.t. The changed
        // argument is ignored.
        val flags = W.b_2.t(progress or 1)
        PlayerScreen.PlayerOverlay(
            playerState,
            progressState,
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
            composer,
            flags,
            speed
        )
    }
}
