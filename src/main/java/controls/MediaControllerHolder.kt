package controls

import android.content.Intent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app1001.common.player.MediaPlayerEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.bridge.LocalizedContent
import app.ui.PlayerControlsWrapper
import cast.CastDelegate
import cast.CastEventListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import localization.Localization
import playerstate.PlayerSeekbarState
import playerstate.PlayerState

/**
 * The player's on-screen controls (the app's player overlay), hosted in their own [ComposeView]
 * ([mediaControls]) above the player view. Every tap goes to [onEvent]; share opens the share sheet.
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

    /** The states as the overlay reads them, kept up to date while the screen lives. */
    private val state = mutableStateOf(playerState.value)
    private val seekbar = mutableStateOf(seekbarState.value)
    private val localization = mutableStateOf(localizationState.value)

    init {
        val scope = (composeView.context as LifecycleOwner).lifecycleScope
        scope.launch { playerState.collect { state.value = it } }
        scope.launch { seekbarState.collect { seekbar.value = it } }
        scope.launch { localizationState.collect { localization.value = it } }
    }

    /** Offers the playing title to the share sheet. */
    private fun share() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, playerState.value.title)
        mediaControls.context.startActivity(Intent.createChooser(send, null))
    }

    @Composable
    fun Content() {
        // The app's player overlay (PlayerOverlay, run through its restart lambda) reads the two
        // states as Compose states, and its texts and direction from the provided localization.
        LocalizedContent(localization.value) {
            PlayerControlsWrapper(
                state, seekbar, Modifier,
                { onEvent(MediaPlayerEvent.Back) },
                { share() },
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
}
