package app.ui

import W.D0_2
import W.U0_2
import W.W_2
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import app.ads.bridge.AutoPlaySwitch
import app.ads.bridge.PlayerSeekbarState
import app.ads.bridge.ProgressRow

/**
 * The part of the playback controls that shows and hides with the overlay (the content of its
 * AnimatedVisibility in [PlayerControlsLayout]): the autoplay switch and the rewind / play-pause /
 * forward buttons on one row, and the seek bar below. The field names follow the layout that
 * builds it; what each holds is said at each field.
 */
class OverlayControlsContent(
    val modifier: Modifier,
    /** The seek bar state. */
    val playerState: W_2<*>,
    /** Seeks to a position (Float). */
    val onTap: (Any?) -> Unit,
    /** Autoplay of the next episode is on (Boolean). */
    val subtitle: U0_2<*>,
    /** Turns autoplay on or off (Boolean). */
    val onSeek: (Any?) -> Unit,
    /** Rewinds. */
    val onNext: () -> Unit,
    /** Plays or pauses. */
    val onPrevious: () -> Unit,
    /** Goes forward. */
    val onReplay: () -> Unit,
    /** Drawable of the play / pause button (Int). */
    val boundss: D0_2<*>,
    /** The content is live (Boolean). */
    val elapsedTime: U0_2<*>,
    /** This is the last episode (Boolean). */
    val duration: U0_2<*>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // The seek bar's layout follows the screen: landscape when it is wider than tall.
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AutoPlaySwitch(
                    subtitle.value as Boolean,
                    elapsedTime.value as Boolean,
                    duration.value as Boolean,
                    onSeek,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onNext) {
                        Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                    }
                    IconButton(onClick = onPrevious) {
                        Icon(painterResource((boundss.value as Number).toInt()), contentDescription = null)
                    }
                    IconButton(onClick = onReplay) {
                        Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
                    }
                }
            }
            ProgressRow(isLandscape, playerState as State<PlayerSeekbarState>, onTap)
        }
    }
}
