/*
 * Builds the player's on-screen controls in Compose, plus helpers that turn a track into a
 * PlayerSource, fetch or register a SourceWrapper on a source handle, and tint a Drawable.
 * PlayerOverlay is the entry point. It shows TopBar only while showControls is true and always
 * places PlaybackControls at the bottom. PlaybackControls stacks NextEpisodeOverlay, a row with
 * the autoplay switch and the rewind, play/pause and forward buttons, and ProgressRow. Each
 * composable reads the shared State<PlayerState> and State<PlayerSeekbarState> through remembered
 * derivedStateOf lookups of single fields, so a reader is invalidated only when the field it reads
 * changes, not on every new state object. User actions leave these composables only through the
 * callback lambdas passed down from PlayerOverlay.
 */
package app.ads.bridge

import analytics.SourceWrapper
import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.IconComposables
import cast.CastEventListener
import castbutton.CastButton
import checks.ExistingTracker
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.source.SourceConfig
import design.FadeVisibility
import design.appColors
import design.appTypography
import handles.SourceHandleImpl
import i18n.StringResources
import i18n.localizedString
import java.util.UUID
import labels.TrackLabels
import localization.Direction
import localization.Localization
import source.SourceHandle
import theme.AppTheme
import tracks.PlayerSource
import tv.app1001.android.R
import widgets.playerButton

/**
 * Shows an autoplay toggle with its label. Tapping anywhere on the row calls autoPlayChanged with
 * the negation of checked, and moving the switch calls it with the value the Switch reports, so
 * both paths ask the caller to flip the same flag.
 */
@Composable
fun AutoPlaySwitch(
    checked: Boolean,
    isLive: Boolean,
    isLastEpisode: Boolean,
    autoPlayChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For live content or the last episode the function returns before emitting anything, so the
    // control takes no space in the parent row.
    if (isLastEpisode || isLive) return
    Row(
        modifier = modifier.clickable { autoPlayChanged(!checked) },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = localizedString(R.string.autoplay),
            modifier = Modifier,
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // Paints a pill-shaped backing under the Switch, coloured primary when checked and
        // inactive otherwise. RoundedCornerShape(50) means fifty percent corners, so at 24dp high
        // the ends are full semicircles of radius 12dp.
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(38.dp)
                .clip(RoundedCornerShape(50))
                .background(
                    if (checked) AppTheme.colors.primary else AppTheme.colors.inactive,
                    RoundedCornerShape(50),
                ),
        ) {
            // Both thumb colours are secondary, so only the track colour tells on from off.
            // onCheckedChange passes the new value straight to autoPlayChanged.
            Switch(
                checked = checked,
                onCheckedChange = autoPlayChanged,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(34.dp)
                    .height(24.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = appColors().secondary,
                    uncheckedThumbColor = appColors().secondary,
                    uncheckedTrackColor = appColors().inactive,
                    checkedTrackColor = appColors().primary,
                ),
            )
        }
    }
}

/**
 * Lays out the lower controls: the skip-intro and next-episode overlay on top, then a row with the
 * autoplay switch at one end and the transport buttons grouped at the other, then the progress row
 * at the bottom.
 */
@Composable
fun PlaybackControls(
    modifier: Modifier,
    playerState: State<PlayerState>,
    playerSeekbarState: State<PlayerSeekbarState>,
    onPlayPauseClicked: () -> Unit,
    onRewindClicked: () -> Unit,
    onForwardClicked: () -> Unit,
    onNextEpisodeClicked: () -> Unit,
    onAutoPlayNextSwitched: (Boolean) -> Unit,
    seekTo: (Float) -> Unit,
) {
    // The icon lives in its own int state starting at ic_play and changes only through the effect
    // below, so it shows play until that effect has run once, even if playback is already going.
    var playPauseIcon by remember { mutableIntStateOf(R.drawable.ic_play) }
    // isPlaying comes from the seekbar state, while every other flag here comes from playerState.
    val isPlaying by remember { derivedStateOf { playerSeekbarState.value.isPlaying } }
    val isLocked by remember { derivedStateOf { playerState.value.isLocked } }
    val isAdPlaying by remember { derivedStateOf { playerState.value.isAdPlaying } }
    val isIntroPlaying by remember { derivedStateOf { playerState.value.isIntroPlaying } }
    val introEndPosition by remember { derivedStateOf { playerState.value.introEndPosition } }
    val isCreditsPlaying by remember { derivedStateOf { playerState.value.isCreditsPlaying } }
    val hasNextEpisode by remember { derivedStateOf { playerState.value.hasNextEpisode } }
    val nextEpisodeCountdown by remember { derivedStateOf { playerState.value.nextEpisodeCountdown } }
    val isAutoPlayEnabled by remember { derivedStateOf { playerState.value.isAutoPlayEnabled } }
    val isLandscape by remember { derivedStateOf { playerState.value.isLandscape } }
    val isLive by remember { derivedStateOf { playerState.value.isLive } }
    val isLastEpisode by remember { derivedStateOf { playerState.value.isLastEpisode } }

    // Keyed on isPlaying, so the effect restarts on each change: true sets ic_pause, false sets
    // ic_play.
    LaunchedEffect(isPlaying) {
        playPauseIcon = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
    }

    // The playback controls keep a left-to-right layout in every language
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(modifier = modifier) {
            // Arguments are positional and must follow NextEpisodeOverlay's parameter order:
            // nextEpisodeCountdown lands in countdown and seekTo in seekVideoTo.
            NextEpisodeOverlay(
                isLocked,
                isAdPlaying,
                isIntroPlaying,
                introEndPosition,
                isCreditsPlaying,
                hasNextEpisode,
                nextEpisodeCountdown,
                seekTo,
                onNextEpisodeClicked,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For live or last-episode content AutoPlaySwitch emits nothing, which leaves the
                // button group as the row's only child. SpaceBetween then places it at the start
                // instead of the end.
                AutoPlaySwitch(isAutoPlayEnabled, isLive, isLastEpisode, onAutoPlayNextSwitched)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The test tags on these three buttons are what UI tests find them by, so
                    // renaming a tag breaks those lookups.
                    androidx.compose.material3.IconButton(onClick = onRewindClicked, Modifier.testTag("player_screen_rewind_button")) {
                        IconComposables.BackwardIcon(currentComposer, 0)
                    }
                    androidx.compose.material3.IconButton(onClick = onPlayPauseClicked, Modifier.testTag("player_screen_play_pause_button")) {
                        Icon(painterResource(playPauseIcon), contentDescription = null)
                    }
                    androidx.compose.material3.IconButton(onClick = onForwardClicked, Modifier.testTag("player_screen_forward_button")) {
                        IconComposables.ForwardIcon(currentComposer, 0)
                    }
                }
            }
            // ProgressRow receives the seekbar State object and not values read from it, so
            // progress ticks recompose inside ProgressRow rather than this whole function.
            ProgressRow(isLandscape, playerSeekbarState, seekTo)
        }
    }
}

/**
 * Full-size overlay whose top bar animates in and out with showControls, while the playback
 * controls stay at the bottom centre at all times. Every callback is passed through unchanged.
 */
@Composable
fun PlayerOverlay(
    playerState: State<PlayerState>,
    playerSeekbarState: State<PlayerSeekbarState>,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onRewindClicked: () -> Unit,
    onForwardClicked: () -> Unit,
    onNextEpisodeClicked: () -> Unit,
    onAutoPlayNextSwitched: (Boolean) -> Unit,
    seekTo: (Float) -> Unit,
    castEventListener: CastEventListener,
) {
    val showControls by remember { derivedStateOf { playerState.value.showControls } }
    // The 28dp top padding applies to the whole Box, so it shifts the top bar down while the
    // bottom-aligned controls stay at the lower edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 28.dp),
    ) {
        AnimatedVisibility(
            visible = showControls,
            modifier = modifier.fillMaxWidth(),
        ) {
            TopBar(playerState, castEventListener, Modifier, onBackClicked, onShareClicked, onSettingsClicked)
        }
        // Box draws later children over earlier ones, so where the two overlap the playback
        // controls sit above the top bar.
        PlaybackControls(
            modifier = Modifier.align(Alignment.BottomCenter),
            playerState = playerState,
            playerSeekbarState = playerSeekbarState,
            onPlayPauseClicked = onPlayPauseClicked,
            onRewindClicked = onRewindClicked,
            onForwardClicked = onForwardClicked,
            onNextEpisodeClicked = onNextEpisodeClicked,
            onAutoPlayNextSwitched = onAutoPlayNextSwitched,
            seekTo = seekTo,
        )
    }
}

/**
 * Top bar made of three separately aligned groups in one Box: back button and live badge at the
 * top start, the title centred, and cast, settings and share at the top end.
 */
@Composable
fun TopBar(
    playerState: State<PlayerState>,
    castEventListener: CastEventListener,
    modifier: Modifier,
    onBackClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
) {
    // Read from the composition. TopBar is outside the Ltr override in PlaybackControls, so under
    // an RTL localization this is Rtl. TopStart and TopEnd then mirror, putting the back button on
    // the right.
    val layoutDirection = LocalLayoutDirection.current
    // Follows a nested field, qualitySelection.showButton. derivedStateOf invalidates readers only
    // when that boolean flips, not when other quality-selection fields change.
    val showSettings by remember { derivedStateOf { playerState.value.qualitySelection.showButton } }
    val isLive by remember { derivedStateOf { playerState.value.isLive } }
    val isCastAvailable by remember { derivedStateOf { playerState.value.isCastAvailable } }
    val hideShare by remember { derivedStateOf { playerState.value.hideShare } }
    val title by remember { derivedStateOf { playerState.value.title } }
    val isCasting by remember { derivedStateOf { playerState.value.isCasting } }
    val castDeviceName by remember { derivedStateOf { playerState.value.castDeviceName } }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before size, so the 4dp top gap lies outside the 28dp circle and
            // outside the clickable region. clip comes before clickable, so the press ripple stays
            // inside the circle.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(AppTheme.colors.content),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.primary, CircleShape)
                    .testTag("player_screen_back_button")
                    .playerButton()
                    .clickable { onBackClicked() },
            )
            // LiveBadge emits nothing when isLive is false, so the row then holds only the back
            // button.
            LiveBadge(isLive)
        }
        // The title is centred across the full Box width, not in the space left between the side
        // groups.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp),
            color = AppTheme.colors.content,
        )
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Device name, casting flag and availability are passed positionally after
            // layoutDirection. castEventListener is forwarded unchanged from PlayerOverlay.
            CastButton(
                Modifier,
                layoutDirection,
                castDeviceName,
                isCasting,
                isCastAvailable,
                castEventListener = castEventListener,
            )
            // The settings button appears only when quality selection exposes one.
            if (showSettings) {
                androidx.compose.material3.IconButton(
                    onClick = onSettingsClicked,
                    modifier = Modifier
                        .size(36.dp)
                        .testTag("player_screen_settings_button"),
                ) {
                    IconComposables.Settings(currentComposer, 0)
                }
            }
            // Share needs both conditions, so a live stream never shows a share button, even when
            // hideShare is false.
            if (!hideShare && !isLive) {
                androidx.compose.material3.IconButton(
                    onClick = onShareClicked,
                    modifier = Modifier
                        .size(36.dp)
                        .testTag("player_screen_share_button"),
                ) {
                    IconComposables.ShareIcon(currentComposer, 0)
                }
            }
        }
    }
}

/**
 * Bottom-end row holding the skip-intro button and the next-episode action.
 */
@Composable
fun NextEpisodeOverlay(
    isLocked: Boolean,
    isAdPlaying: Boolean,
    isIntroPlaying: Boolean,
    introEndPosition: Int,
    isCreditsPlaying: Boolean,
    hasNextEpisode: Boolean,
    countdown: Int,
    seekVideoTo: (Float) -> Unit,
    onNextEpisodeClicked: () -> Unit,
) {
    // Locked controls show neither button, so skip intro and next episode can't be tapped while
    // locked.
    if (isLocked) return
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.align(Alignment.BottomEnd),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Skip intro is offered only while the intro plays and no ad does. IconButton hands
            // this flag to FadeVisibility, not to the Button, so it governs whether the button is
            // shown.
            val showSkipIntro = isIntroPlaying && !isAdPlaying
            // introEndPosition is scaled by 1000 before the seek. For example, 85 becomes 85000f.
            IconButton(
                enabled = showSkipIntro,
                modifier = Modifier,
                onClick = { seekVideoTo(introEndPosition * 1000f) },
            )
            // The arguments map to ActionButton's showTitle, showSubtitle, enabled and position,
            // in that order: credits playing, next episode available, ad playing, countdown.
            ActionButton(isCreditsPlaying, hasNextEpisode, isAdPlaying, countdown, onNextEpisodeClicked, Modifier)
        }
    }
}

/**
 * Slider used in landscape. Unlike SeekBar it keeps no local position. Each drag step calls
 * onSeek, but the thumb moves only once a changed progress comes back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveSeekBar(
    progress: Float,
    duration: Float,
    onSeek: (Float) -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Same colour set as SeekBar: the inactive track is primary at 20% alpha.
    val colors = SliderDefaults.colors(
        thumbColor = appColors().primary,
        activeTrackColor = appColors().primary,
        inactiveTrackColor = appColors().primary.copy(alpha = 0.2f),
        inactiveTickColor = appColors().primary,
    )
    // The range runs from 0 to duration, so progress, duration and the value passed to onSeek
    // share the same units. The thumb is a 12dp white circle, against 16dp in SeekBar.
    Slider(
        value = progress,
        onValueChange = onSeek,
        modifier = modifier.testTag("player_screen_seek_bar"),
        colors = colors,
        interactionSource = interactionSource,
        thumb = { Spacer(Modifier.size(12.dp).background(Color.White, CircleShape)) },
        track = { sliderState -> SliderDefaults.Track(sliderState = sliderState, colors = colors) },
        valueRange = 0f..duration,
    )
}

/**
 * Outlined live pill with an accent dot and the localized live label. It emits nothing for
 * non-live content.
 */
@Composable
fun LiveBadge(isLive: Boolean) {
    if (!isLive) return
    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .border(BorderStroke(1.dp, AppTheme.colors.accent), RoundedCornerShape(10.dp)),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint is transparent, so the check-mark glyph isn't visible. Only the 10dp accent
            // circle painted behind it shows, as a dot.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier
                    .size(10.dp)
                    .background(AppTheme.colors.accent, CircleShape),
                tint = Color.Transparent,
            )
            Text(
                text = localizedString(R.string.live),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
            )
        }
    }
}

/**
 * Shown only when credits are playing or a next episode exists, and enabled is false. Here enabled
 * carries isAdPlaying, so an ad hides it. For example, credits with no ad shows it, while a next
 * episode during an ad hides it. The content is app.ui.NextEpisodeOverlay, with position as the
 * countdown.
 */
@Composable
fun ActionButton(
    showTitle: Boolean,
    showSubtitle: Boolean,
    enabled: Boolean,
    position: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FadeVisibility((showTitle || showSubtitle) && !enabled, modifier.padding(20.dp)) {
        app.ui.NextEpisodeOverlay(modifier, onClick, showTitle, position)(this, currentComposer, 0)
    }
}

/**
 * Provides the localization's locale to StringResources and its direction as the layout direction
 * for everything in content. PlaybackControls still overrides the direction to Ltr for its own
 * subtree.
 */
@Composable
fun LocalizedContent(localization: Localization, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        StringResources provides localization.locale,
        LocalLayoutDirection provides when (localization.direction) {
            Direction.LTR -> LayoutDirection.Ltr
            Direction.RTL -> LayoutDirection.Rtl
        },
        content = content,
    )
}

@Composable
fun ProgressRow(
    isLandscape: Boolean,
    playerSeekbarState: State<PlayerSeekbarState>,
    seekTo: (Float) -> Unit,
) {
    // Each field is its own derived state, so a tick that changes progress but not durationText
    // doesn't invalidate the duration label.
    val progress by remember { derivedStateOf { playerSeekbarState.value.progress } }
    val progressText by remember { derivedStateOf { playerSeekbarState.value.progressText } }
    val duration by remember { derivedStateOf { playerSeekbarState.value.duration } }
    val durationText by remember { derivedStateOf { playerSeekbarState.value.durationText } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
    ) {
        // Landscape gets LiveSeekBar, which follows progress directly. Portrait gets SeekBar,
        // which also tracks the drag locally.
        if (isLandscape) {
            LiveSeekBar(progress, duration, seekTo, Modifier)
        } else {
            SeekBar(progress, duration, seekTo, Modifier)
        }
        // Time labels appear only in portrait, with progress at one end and total duration at the
        // other.
        if (!isLandscape) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = progressText,
                    modifier = Modifier.testTag("player_screen_progress"),
                    style = appTypography().body.small,
                    color = appColors().content,
                )
                Text(
                    text = durationText,
                    modifier = Modifier.testTag("player_screen_total_duration"),
                    style = appTypography().body.small,
                    color = appColors().content,
                )
            }
        }
    }
}

/**
 * This file's own IconButton. Unqualified IconButton calls in this package resolve here, so the
 * Material version is always written fully qualified. It shows an arrow Button that calls onClick,
 * and passes enabled to FadeVisibility instead of disabling the Button.
 */
@Composable
fun IconButton(enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    FadeVisibility(enabled, modifier.padding(20.dp)) {
        Button(onClick = onClick) {
            Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}

/**
 * Portrait slider that keeps its own sliderPosition, so the thumb moves as soon as the user drags,
 * before any new progress arrives from the player.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeekBar(
    progress: Float,
    duration: Float,
    onSeek: (Float) -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val colors = SliderDefaults.colors(
        thumbColor = appColors().primary,
        activeTrackColor = appColors().primary,
        inactiveTrackColor = appColors().primary.copy(alpha = 0.2f),
        inactiveTickColor = appColors().primary,
    )
    // remember keeps only the first progress value. Later values reach sliderPosition only through
    // the effect keyed on progress.
    var sliderPosition by remember { mutableFloatStateOf(progress) }
    // Follows the playback position whenever it changes from outside
    LaunchedEffect(progress) {
        sliderPosition = progress
    }
    // onValueChange updates the local position first and then seeks, on every drag step. For
    // example, dragging to 42f shows 42f at once. If the next progress differs, say 41f, the
    // effect overwrites the thumb to 41f.
    Slider(
        value = sliderPosition,
        onValueChange = {
            sliderPosition = it
            onSeek(it)
        },
        modifier = modifier
            .testTag("player_screen_seek_bar")
            .height(26.dp),
        colors = colors,
        interactionSource = interactionSource,
        thumb = { Spacer(Modifier.size(16.dp).background(Color.White, CircleShape)) },
        track = { sliderState -> SliderDefaults.Track(sliderState = sliderState, colors = colors) },
        valueRange = 0f..duration,
    )
}

fun androidx.media3.common.a_2.toTrackInfo(config: SourceConfig?): PlayerSource {
    // When the id is null, a new random id is made, so two calls on the same value yield
    // different ids.
    val trackId = id ?: UUID.randomUUID().toString()
    // The integer division drops the remainder. For example, 1500999 becomes "1500kbps".
    val label = "${bitrate / 1000}kbps"
    // base carries the kbps label and is passed with config, which may be null, to
    // TrackLabels.describe. The returned PlayerSource keeps base's id, bitrates and codecs but
    // uses the description as its label.
    val base = PlayerSource(trackId, bitrate, averageBitrate, peakBitrate, label, codecs)
    val description = TrackLabels.describe(config, base)
    return PlayerSource(trackId, bitrate, averageBitrate, peakBitrate, description, codecs)
}

/**
 * Returns the SourceWrapper stored in the handle's extensions under its class. If none is stored,
 * it builds one with a default SourceMetadata and the handle's extra, adds it to the store and
 * returns it.
 */
fun SourceHandle.getOrCreateTracker(): SourceWrapper {
    // The cast throws ClassCastException for any SourceHandle that is not a SourceHandleImpl.
    val handle = this as SourceHandleImpl
    val clazz = SourceWrapper::class
    val store = handle.store
    // A stored value goes through ExistingTracker.check before the cast. A non-null value of
    // another type makes the as SourceWrapper? cast throw, while a missing entry yields null and
    // leads to creation.
    val existing = store.extensions[clazz]?.also { ExistingTracker.check(clazz, it) } as SourceWrapper?
    if (existing == null) {
        val metadata = SourceMetadata()
        val tracker = SourceWrapper(this, metadata, handle.extra)
        store.add(tracker)
        return tracker
    }
    return existing
}

/**
 * Tints the given drawable in place. color is a packed ARGB int, so a Compose Color needs toArgb()
 * before being passed in.
 */
fun applyTint(drawable: Drawable, color: Int) {
    drawable.setTint(color)
}
