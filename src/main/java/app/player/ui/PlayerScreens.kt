/*
 * Compose pieces for the player and nearby screens: an ad control bar and a loading overlay that
 * both read a shared MutableState<PlayerViewState>, a slide-and-fade visibility wrapper, a locale
 * picker row, two scaffold wrappers and a subscription list row. The ad bar and overlay read
 * single fields through derivedStateOf, which narrows the state changes they react to. Mute
 * toggling is handed back to the caller through a callback, so the caller owns the state update.
 * After the UI come small non-UI helpers: a guard against unbounded measurement on a scroll axis,
 * single-element CoroutineContext operations, request accessors and a multipart receiver built
 * from request headers.
 */
package app.player.ui

import app.player2.PlayerActionDispatcher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app1001.common.domain.model.cms.LocaleData
import app1001.common.domain.model.isp.SubscriptionValidityState
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import callbacks.ActionCallback
import components.PlayerSurface
import image.RemoteImage
import io.ktor.utils.io.H_2
import model.ViewStateModel
import modifiers.mirrorForRtl
import navigation.BackAction
import player.PlayerViewState
import resources.stringResourceByCode
import resources.stringResourceByName
import scaffold.AppScaffold
import screen.ScreenViewState
import systemui.SystemBarsColors
import theme.AppPalette
import theme.AppTheme
import tv.app1001.android.R
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shows the ad control bar only while playerViewState reports isPlayingAd. Every value on the bar
 * is read from that state. The mute button forwards to toggleAdsMuteUnMute and does not write the
 * state itself.
 */
@Composable
fun AdsMuteControls(
    modifier: Modifier,
    playerViewState: MutableState<PlayerViewState>,
    toggleAdsMuteUnMute: () -> Unit
) {
    // Each field gets its own derivedStateOf, so a change to one field does not invalidate readers
    // of the others.
    val isPlayingAd by remember { derivedStateOf { playerViewState.value.isPlayingAd } }
    val adPositionMs by remember { derivedStateOf { playerViewState.value.adPositionMs } }
    val adDurationSeconds by remember { derivedStateOf { playerViewState.value.adDurationSeconds } }
    val isAdPlaying by remember { derivedStateOf { playerViewState.value.isAdPlaying } }
    val isAdMuted by remember { derivedStateOf { playerViewState.value.isAdMuted } }
    // Uses the plural resource only when more than one ad is queued, so an adsCount of 0 or 1
    // shows the singular text.
    val adText = if (playerViewState.value.adsCount > 1) stringResource(R.string.Ads) else stringResource(R.string.ad)
    // Keyed on adText, so the derived label is rebuilt when the singular or plural choice flips.
    // For example, ad 2 of 3 yields the plural text followed by "2/3".
    val adLabel by remember(adText) {
        derivedStateOf { "$adText ${playerViewState.value.currentAdIndex}/${playerViewState.value.adsCount}" }
    }

    // The early return comes after the remember calls above, so those slots stay stable. The
    // slider and countdown state below exist only while an ad plays, and sliderPosition starts
    // again at 0 each time the bar appears.
    if (!isPlayingAd) return

    var sliderPosition by remember { mutableFloatStateOf(0f) }
    // Seconds left in the current ad, rebuilt whenever the playback position changes
    val remainingTime by remember(adPositionMs) {
        // For example, a 30 s ad at 12000 ms leaves 18 seconds, shown as "00 : 18". Values under
        // ten are zero-padded, so 7 seconds shows as "00 : 07".
        val seconds = (adDurationSeconds - adPositionMs / 1000).toInt()
        mutableStateOf("00 : " + if (seconds < 10) "0$seconds" else "$seconds")
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weighted spacer pushes the row to the bottom of the column. The caller's modifier is
        // applied to the row, not to the column.
        Spacer(Modifier.weight(1f))
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // The icon follows isAdPlaying, switching between the pause and play drawables.
            Button(
                onClick = {},
                modifier = Modifier.size(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
            ) {
                Icon(
                    painter = painterResource(if (isAdPlaying) R.drawable.exo_icon_pause else R.drawable.exo_icon_play),
                    contentDescription = null
                )
            }
            // The test tag lets UI tests find this button. While the ad is muted the icon shows
            // the unmute drawable, and otherwise it shows the mute drawable.
            Button(
                onClick = { toggleAdsMuteUnMute() },
                modifier = Modifier.size(50.dp).testTag("player_screen_ad_mute_button"),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
            ) {
                Icon(
                    painter = painterResource(if (isAdMuted) R.drawable.exo_ad_unmute_icon else R.drawable.exo_ad_mute_icon),
                    contentDescription = null
                )
            }
            // The slider is disabled and works as a progress display measured in seconds over
            // 0..adDurationSeconds. For example, 12000 ms into a 30 s ad places the thumb at 12 of
            // 30.
            Slider(
                value = (adPositionMs / 1000).toFloat(),
                onValueChange = { sliderPosition = it },
                modifier = Modifier.padding(8.dp).weight(1f),
                enabled = false,
                valueRange = 0f..adDurationSeconds.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = AppTheme.colors.primary,
                    activeTrackColor = AppTheme.colors.primary,
                    inactiveTrackColor = AppTheme.colors.onBackground
                )
            )
            // The countdown text is followed by the ad index label.
            Text(text = remainingTime, modifier = Modifier.padding(8.dp), color = AppTheme.colors.onBackground)
            Text(text = adLabel, modifier = Modifier.padding(8.dp), color = AppTheme.colors.onBackground)
        }
    }
}

/**
 * Dims the given area and centres a spinner when the caller passes visible and videoState is true.
 * It stays hidden while an ad is playing.
 */
@Composable
fun VideoLoadingOverlay(
    videoState: MutableState<Boolean>,
    playerViewState: MutableState<PlayerViewState>,
    visible: Boolean,
    modifier: Modifier
) {
    // Keyed on visible because that is a plain parameter, not state. videoState and
    // playerViewState are read inside derivedStateOf, which tracks them itself.
    val showLoading by remember(visible) {
        derivedStateOf { visible && videoState.value && !playerViewState.value.isPlayingAd }
    }
    if (showLoading) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.28f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(56.dp), color = AppTheme.colors.primary)
        }
    }
}

/**
 * Enter slides the content up from one full height below its place while fading in. Exit reverses
 * this, because both offset lambdas return the content's full height.
 */
@Composable
fun AnimatedFade(visible: Boolean, modifier: Modifier, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
        content = content
    )
}


/**
 * The whole row is the click target and reports its LocaleData to onSelected. Which option is
 * selected is decided by the caller through the selected flag.
 */
@Composable
fun LocaleOption(data: LocaleData, selected: Boolean, onSelected: (LocaleData) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, bottom = 16.dp)
            .clickable { onSelected(data) }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arabic and Kurdish are shown by their native names
            androidx.compose.material.Text(
                text = when (data.displayName) {
                    "Arabic" -> "العربية"
                    "Kurdish" -> "کوردی"
                    else -> data.displayName
                },
                modifier = Modifier.weight(1f),
                color = Color.White,
                style = androidx.compose.material.MaterialTheme.typography.body1
            )
            // Both the radio drawable and its tint follow selected, with the primary colour when
            // selected and gray otherwise.
            androidx.compose.material.Icon(
                painter = painterResource(if (selected) R.drawable.radio_selected else R.drawable.radio_unselected),
                contentDescription = "option selector",
                modifier = Modifier.size(24.dp),
                tint = if (selected) AppTheme.colors.primary else Color.Gray
            )
        }
    }
}

/**
 * dialogVisible survives configuration changes and is keyed on viewState, so a new viewState
 * starts with the flag false. ScaffoldContent receives the MutableState itself, not a snapshot of
 * its value.
 */
@Composable
fun ContentScaffold(viewState: ViewStateModel, actionDispatcher: () -> Unit, onBack: ActionCallback) {
    val dialogVisible = rememberSaveable(viewState) { mutableStateOf(false) }
    PlayerSurface {
        ScaffoldContent(viewState, actionDispatcher, onBack, dialogVisible)
    }
}

/**
 * Colours both system bars with the theme background before laying out the scaffold.
 * actionDispatcher goes only to the top bar, and onBack goes only to the content.
 */
@Composable
fun ScreenWithTopBar(viewState: ScreenViewState, actionDispatcher: PlayerActionDispatcher, onBack: BackAction) {
    SystemBarsColors(
        statusBarColor = AppTheme.colors.background,
        navigationBarColor = AppTheme.colors.background
    )
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ScreenTopBar(actionDispatcher) },
        content = { ScreenContent(viewState, onBack) }
    )
}

/**
 * Builds one subscription row and fills in missing fields: eligibilityCode falls back to 1 and id
 * to 0. The provider name comes from ispName, then paymentMethod, then an empty string. A tap
 * sends these three values to onClick.
 */
@Composable
fun SubscriptionItem(
    item: SubscriptionLatestItem,
    map: Map<String, String>,
    onClick: (Int, String, Int) -> Unit
) {
    val eligibilityCode = item.eligibilityCode ?: 1
    val id = item.id ?: 0
    val providerName = item.ispName ?: item.paymentMethod ?: ""
    // providerLabel is null when both names are null. The subtitle then formats an empty string in
    // its place.
    val providerLabel = (item.ispName ?: item.paymentMethod)?.let { stringResourceByName(it) }
    val packageTitle = stringResource(R.string.packageName, stringResourceByCode(eligibilityCode))
    val validityState = item.getSubscriptionValidityState(item)
    // Blank ISP names are dropped and the rest are lowercased before the map lookup. For example,
    // an ispName of "Net" looks up the key "net".
    val ispKey = item.ispName?.takeUnless { it.isBlank() }?.lowercase()
    // Platform logo first, then the ISP logo when the map has one
    val icons = listOfNotNull(map["1001"], ispKey?.let { map[it] })

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(eligibilityCode, providerName, id) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy((-4).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws at most two logos, and the negative 4 dp spacing makes them overlap.
            for (icon in icons.take(2)) {
                RemoteImage(
                    model = icon,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(CircleShape)
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = packageTitle,
                style = TextStyle(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.3.sp,
                    lineHeight = 24.sp
                )
            )
            Text(
                text = stringResource(R.string.subscribedVia, providerLabel.orEmpty()),
                style = TextStyle(
                    color = AppPalette.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.3.sp,
                    lineHeight = 16.sp
                )
            )
        }

        // The warning icon appears only for the ExpiringSoon validity state. Every other state
        // shows just the arrow.
        if (validityState == SubscriptionValidityState.ExpiringSoon) {
            Icon(
                painter = painterResource(R.drawable.warning_icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp).alignBy(FirstBaseline),
                tint = Color.Unspecified
            )
        }
        Icon(
            painter = painterResource(R.drawable.arrow_left),
            contentDescription = null,
            modifier = Modifier.size(24.dp).mirrorForRtl(),
            tint = AppTheme.colors.onBackground
        )
    }
}

// Scrollable containers cannot be measured with an unbounded size along their scroll axis
fun checkScrollableBounds(constraints: Constraints, orientation: Orientation) {
    // Checks only the scroll axis: maxHeight for Vertical, and maxWidth for any other orientation.
    // Int.MAX_VALUE is how Constraints reports an unbounded maximum.
    if (orientation == Orientation.Vertical) {
        if (constraints.maxHeight == Int.MAX_VALUE) {
            throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else if (constraints.maxWidth == Int.MAX_VALUE) {
        throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
    }
}

/**
 * These helpers act as a context holding only this element. Folding applies operation exactly
 * once, starting from initial.
 */
fun <R> CoroutineContext.Element.foldElement(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(initial, this)

/**
 * Matches only on this element's own key, so any other key gives null.
 */
fun CoroutineContext.Element.getElement(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (this.key == key) this else null

/**
 * Removing the element's own key leaves EmptyCoroutineContext. Any other key leaves the element
 * unchanged.
 */
fun CoroutineContext.Element.minusElementKey(key: CoroutineContext.Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext = plus(context)

/** The request's URI, path and query. */
fun xc.b_2.requestUri(): String = local.uri

fun xc.b_2.requestHeader(name: String): String? = headers.get(name)

// Request uri without its query string
fun xc.b_2.requestPath(): String = local.uri.substringBefore('?')

/**
 * Content-Type is required, and its absence throws IllegalStateException. Content-Length is
 * optional and becomes null when absent. A present but non-numeric Content-Length makes toLong
 * throw NumberFormatException.
 */
@OptIn(io.ktor.utils.io.InternalAPI::class)
@Throws(IOException::class)
fun Hc.f_2.receiveMultipartData(channel: H_2): dc.k_2 {
    // The unchecked cast throws ClassCastException when context is not an nc.b_2.
    val call = context as nc.b_2
    val contentType = call.request.requestHeader("Content-Type")
        ?: throw IllegalStateException("Content-Type header is required for multipart processing")
    val contentLength = call.request.requestHeader("Content-Length")?.toLong()
    // The result gets this coroutine context extended with Se.T_2.b, together with the channel and
    // both header values.
    return dc.k_2(this.coroutineContext + Se.T_2.b, channel, contentType, contentLength)
}
