/*
 * Holds the arguments for one of two composables and renders it when invoked. The first public
 * constructor sets id 0, which leads to PlaybackControls; the second sets id 1, which leads to
 * PanelScreen.Panel. The private constructor stores both shapes in the same loosely typed fields,
 * and invoke casts them back, so each field's real type depends on which public constructor filled
 * it.
 */
package app.ui

import W.W_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ads.bridge.PlaybackControls
import app.ads.bridge.PlayerSeekbarState
import app.ads.bridge.PlayerState
import content.ContentSlot
import panel.PanelScreen

class PlayerOverlayContent private constructor(
    val id: Int,
    val modifier: Modifier,
    val playerState: Any?,
    val state: Any?,
    val onPlayPause: () -> Unit,
    val exoPlayer: Any?,
    val exoPlayerView: Any?,
    val seekState: Any?,
    val onSeekBarChange: (Any?) -> Unit,
    val onDismiss: (Any?) -> Unit,
    val seekBarValue: Int
) : (Composer, Int) -> Unit {

    /**
     * onPrevious, onNext and onReplay land in exoPlayer, exoPlayerView and seekState in that
     * order, which is where the id 0 branch reads them back as () -> Unit.
     */
    constructor(
        modifier: Modifier, playerState: W_2<*>, progressState: W_2<*>, onPlayPause: () -> Unit,
        onPrevious: () -> Unit, onNext: () -> Unit, onReplay: () -> Unit,
        onSeekBarChange: (Any?) -> Unit, onDismiss: (Any?) -> Unit, seekBarValue: Int
    ) : this(
        0, modifier, playerState, progressState, onPlayPause, onPrevious, onNext, onReplay,
        onSeekBarChange, onDismiss, seekBarValue
    )

    /**
     * title goes to playerState and first to state, while second, third and fourth land in
     * exoPlayer, exoPlayerView and seekState; onPlayPause keeps its own field.
     */
    constructor(
        modifier: Modifier, title: String, first: ContentSlot, second: ContentSlot, third: ContentSlot,
        fourth: ContentSlot, onPlayPause: () -> Unit, onSeekBarChange: (Any?) -> Unit, onDismiss: (Any?) -> Unit,
        seekBarValue: Int, extraFlags: Int
    ) : this(
        1, modifier, title, first, onPlayPause, second, third, fourth,
        onSeekBarChange, onDismiss, seekBarValue
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (id) {
            0 -> {
                // On this path seekBarValue only feeds the int handed to W.b_2.t, with its lowest
                // bit set, e.g. 2 becomes 3; the panel branch instead passes seekBarValue to Panel
                // and uses the fixed 299527.
                val flags = W.b_2.t(seekBarValue or 1)
                val controls: @Composable () -> Unit = { PlaybackControls(
                    modifier,
                    playerState as State<PlayerState>,
                    state as State<PlayerSeekbarState>,
                    onPlayPause,
                    exoPlayer as () -> Unit,
                    exoPlayerView as () -> Unit,
                    seekState as () -> Unit,
                    onSeekBarChange,
                    onDismiss,
                ) }
                (controls as Function2<Composer, Int, Unit>).invoke(composer, flags)
            }
            else -> {
                val flags = W.b_2.t(299527)
                val panel: @Composable () -> Unit = { PanelScreen.Panel(
                    modifier,
                    playerState as String,
                    state as ContentSlot,
                    exoPlayer as ContentSlot,
                    exoPlayerView as ContentSlot,
                    seekState as ContentSlot,
                    onPlayPause,
                    onSeekBarChange,
                    onDismiss,
                    seekBarValue,
                ) }
                (panel as Function2<Composer, Int, Unit>).invoke(composer, flags)
            }
        }
    }
}
