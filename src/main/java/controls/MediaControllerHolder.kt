package controls

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app1001.common.player.MediaPlayerEvent
import app.ui.PlayerControlsWrapper
import cast.CastDelegate
import cast.CastEventListener
import kotlinx.coroutines.flow.StateFlow
import localization.Localization
import localization.LayoutDirection as TextDirection
import playerstate.PlayerSeekbarState
import playerstate.PlayerState
import tv.app1001.android.R

/**
 * The player's on-screen controls, hosted in their own [ComposeView] ([mediaControls]) above the
 * player view: back and title, rewind / play-pause / forward, the seek bar with its times, the
 * settings button and, for series, the next episode. Every tap goes to [onEvent].
 */
class MediaControllerHolder(
    composeView: ComposeView,
    private val playerState: StateFlow<PlayerState>,
    private val seekbarState: StateFlow<PlayerSeekbarState>,
    private val onEvent: (MediaPlayerEvent) -> Unit,
    private val localizationState: StateFlow<Localization>,
    private val castDelegate: CastDelegate,
) {
    /** The view the controls are composed into. */
    val mediaControls: View = composeView

    @Composable
    fun Content() {
        val localization by localizationState.collectAsState()
        val direction = if (localization.direction == TextDirection.RTL) LayoutDirection.Rtl else LayoutDirection.Ltr
        // The app's player overlay (PlayerOverlay, run through its restart lambda) reads the two
        // states as Compose states.
        val state = remember { mutableStateOf(playerState.value) }
        val seekbar = remember { mutableStateOf(seekbarState.value) }
        LaunchedEffect(playerState) { playerState.collect { state.value = it } }
        LaunchedEffect(seekbarState) { seekbarState.collect { seekbar.value = it } }
        CompositionLocalProvider(LocalLayoutDirection provides direction) {
            PlayerControlsWrapper(
                state, seekbar, Modifier,
                { onEvent(MediaPlayerEvent.Back) },
                // Share: the player screen has no share action.
                {},
                { onEvent(MediaPlayerEvent.OpenSettings) },
                { onEvent(MediaPlayerEvent.PlayPause) },
                { onEvent(MediaPlayerEvent.Rewind) },
                { onEvent(MediaPlayerEvent.Forward) },
                { onEvent(MediaPlayerEvent.NextEpisode) },
                { onEvent(MediaPlayerEvent.AutoPlayChanged(it as Boolean)) },
                { onEvent(MediaPlayerEvent.SeekTo(it as Float)) },
                object : CastEventListener {}, 0, 0,
            ).invoke(currentComposer, 0)
        }
    }

    @Composable
    private fun androidx.compose.foundation.layout.BoxScope.TopRow(state: PlayerState, castDeviceName: String?) {
        Row(
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ControlIcon(R.drawable.arrow_left, "player_back", 32) { onEvent(MediaPlayerEvent.Back) }
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(text = state.title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
                state.subtitle?.let { Text(text = it, color = Color.LightGray, maxLines = 1) }
                // While casting, the receiver's name tells where the video plays.
                castDeviceName?.let { Text(text = it, color = Color.LightGray, maxLines = 1, modifier = Modifier.testTag("player_cast_device")) }
            }
            ControlIcon(R.drawable.baseline_settings_24, "player_settings", 32) { onEvent(MediaPlayerEvent.OpenSettings) }
        }
    }

    @Composable
    private fun androidx.compose.foundation.layout.BoxScope.CenterRow(isPlaying: Boolean, isLive: Boolean) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Live streams cannot be skipped through.
            if (!isLive) ControlIcon(R.drawable.icn_backward_10, "player_rewind", 40) { onEvent(MediaPlayerEvent.Rewind) }
            ControlIcon(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play, "player_play_pause", 56) {
                onEvent(MediaPlayerEvent.PlayPause)
            }
            if (!isLive) ControlIcon(R.drawable.icn_forward_10, "player_forward", 40) { onEvent(MediaPlayerEvent.Forward) }
        }
    }

    @Composable
    private fun androidx.compose.foundation.layout.BoxScope.BottomRow(state: PlayerState, seekbar: PlayerSeekbarState) {
        Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp)) {
            if (state.hasNextEpisode) {
                TextButton(onClick = { onEvent(MediaPlayerEvent.NextEpisode) }, modifier = Modifier.align(Alignment.End)) {
                    Text(text = stringResource(R.string.nextEpisode), color = Color.White)
                }
            }
            if (state.isLive) {
                Text(text = stringResource(R.string.live), color = Color.Red, modifier = Modifier.testTag("player_live"))
            } else {
                Slider(
                    value = seekbar.progress.coerceIn(0f, seekbar.duration.coerceAtLeast(0f)),
                    onValueChange = { onEvent(MediaPlayerEvent.SeekTo(it)) },
                    valueRange = 0f..seekbar.duration.coerceAtLeast(1f),
                    enabled = seekbar.duration > 0f,
                    modifier = Modifier.fillMaxWidth().testTag("player_seekbar"),
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(text = seekbar.progressText, color = Color.White, modifier = Modifier.testTag("player_progress"))
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = seekbar.durationText, color = Color.White, modifier = Modifier.testTag("player_duration"))
                }
            }
        }
    }

    @Composable
    private fun ControlIcon(icon: Int, tag: String, sizeDp: Int, onClick: () -> Unit) {
        Image(
            painter = painterResource(icon),
            contentDescription = tag,
            modifier = Modifier.size(sizeDp.dp).testTag(tag).clickable(onClick = onClick),
        )
    }
}
