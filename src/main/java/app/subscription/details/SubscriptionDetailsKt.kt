/*
 * Builds the Compose UI for a subscription package's detail screen and the pieces it uses: a
 * bordered card button, a two-column grid of package features, and a card that describes the
 * subscription's validity. PackageDetailsScreen reads the view model's uiState and the telecoms
 * activation flow, then replaces the package code in that state with the navigation argument. It
 * passes the state to the details content, a dialog and a message banner, and every user action
 * goes back as a SubscriptionPackageDetailsEvent to processEvent. The screen sends Load on each
 * resume and Refresh when the telecoms flow type changes.
 */
package app.subscription.details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inject.componentViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app1001.common.domain.model.isp.SubscriptionValidityState
import app1001.common.domain.model.telecoms.TelecomsActivationState
import kotlinx.coroutines.flow.StateFlow
import mobile.feature.subscription.screens.manage_subscription.SubscriptionPackageDetailsEvent
import tv.app1001.android.R
import app.localization.localizedString
import app.localization.localizedStringResource
import app.navigation.ConfigReloadAction
import composables.HeaderItemContent
import app.subscription.ui.SubscriptionDetailsContent
import app.subscription.ui.SubscriptionDialog
import app.theme.LocalColors
import app.theme.cardBackground
import app.theme.cardBorder
import app.theme.cardShape
import app.theme.screenHorizontalPadding
import app.theme.screenVerticalPadding
import app.theme.textPrimary
import app.theme.warning
import app.ui.LoadingIndicator
import app.ui.MessageBanner
import app.ui.NetworkImage
import app.ui.SystemBarsColor

@Composable
fun PackageDetailsScreen(
    telecomsActivationStateFlow: StateFlow<TelecomsActivationState>,
    packageCode: String,
    packageNameRes: Int,
    configReloadAction: ConfigReloadAction,
    onBack: () -> Unit,
) {
    val viewModel: SubscriptionViewModel2 = componentViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )

    val uiState by viewModel.uiState.collectAsState()
    // The code is parsed from the string argument, and a non-numeric value becomes 0. For example,
    // "42" gives 42 and "abc" gives 0. Because the copy overrides the view model's own code, the
    // Load sent on resume uses this value.
    val displayState = uiState.copy(subscriptionPackageCode = packageCode.toIntOrNull() ?: 0)

    val telecomsState by telecomsActivationStateFlow.collectAsState()
    // This bound reference to processEvent is what the dialog, banner and content callbacks below
    // wrap their events in.
    val onEvent: (SubscriptionPackageDetailsEvent) -> Unit = viewModel::processEvent

    val context = LocalContext.current
    val listState = rememberScrollState()

    val subtitle = localizedString(displayState.subtitleKey)
    val packageName = localizedStringResource(packageNameRes)
    // The localized package name is formatted into the packageName string resource to make the
    // header title.
    val title = stringResource(R.string.packageName, packageName)
    val mobileTextColor = LocalColors.current.text
    // The status bar and navigation bar both take the theme's text colour.
    SystemBarsColor(
        statusBarColor = mobileTextColor,
        navigationBarColor = LocalColors.current.text,
        isFullScreen = false,
    )

    // While loading, only the indicator is composed. The remember and both effects below are out
    // of composition during that time, so handledFlowType starts again from the current flow type
    // once loading ends.
    if (displayState.isLoading) {
        LoadingIndicator()
        return
    }

    // Flow type the screen last reacted to
    var handledFlowType by remember { mutableStateOf(telecomsState.flowType) }
    // The effect restarts on each flowType change. Because handledFlowType starts equal to the
    // flow type first seen, the first run sends nothing. For example, if A is remembered and the
    // flow switches to B, handled becomes B and one Refresh is sent.
    LaunchedEffect(telecomsState.flowType) {
        if (handledFlowType != telecomsState.flowType) {
            handledFlowType = telecomsState.flowType
            viewModel.processEvent(SubscriptionPackageDetailsEvent.Refresh)
        }
    }
    // Load fires on every ON_RESUME, including the catch-up event delivered when the effect
    // attaches to an already resumed lifecycle, so the screen loads once on entry and again after
    // returning from the background.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.processEvent(SubscriptionPackageDetailsEvent.Load(displayState.subscriptionPackageCode))
    }

    Scaffold(modifier = Modifier.fillMaxSize()) {
        // The action passed last only asks the view model to show the cancel dialog. Any real
        // Cancel event comes from the dialog below.
        SubscriptionDetailsContent(
            listState,
            title,
            configReloadAction,
            displayState,
            packageName,
            displayState.details,
            subtitle,
            onBack,
            { onEvent(SubscriptionPackageDetailsEvent.ShowCancelDialog) }
        )
    }
    // The dialog is composed after the Scaffold so it draws above it. Its three callbacks open
    // subscription settings with the current context, renew, or cancel, and dialogState decides
    // what is shown.
    SubscriptionDialog(
        displayState.dialogState,
        { onEvent(SubscriptionPackageDetailsEvent.OpenSubscriptionSettings(context)) },
        { onEvent(SubscriptionPackageDetailsEvent.Renew) },
        { onEvent(SubscriptionPackageDetailsEvent.Cancel) },
    )

    // The banner is overlaid at the top centre of the whole screen and kept below the status bar.
    // Its text and visibility come from state, and dismissing it sends DismissMessage.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        MessageBanner(
            displayState.message,
            Modifier
                .statusBarsPadding()
                .padding(horizontal = screenHorizontalPadding, vertical = screenVerticalPadding),
            displayState.isMessageVisible,
            { onEvent(SubscriptionPackageDetailsEvent.DismissMessage) },
        )
    }
}

/**
 * A Card with the theme's shape, background and 1 dp border wraps HeaderItemContent showing the
 * text. It has no click handler of its own, so any click behaviour must come in through modifier.
 */
@Composable
fun ActionButton(modifier: Modifier, text: String) {
    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = cardBackground),
        border = BorderStroke(1.dp, cardBorder),
        content = {
            HeaderItemContent(text)
        }
    )
}

@Composable
fun PackageItemGrid(
    items: List<PackageFeatureItem>,
) {
    // An empty list draws nothing, not even the grid's vertical padding.
    if (items.isEmpty()) {
        return
    }
    val columns = 2
    // This is ceiling division, so a partly filled last row still counts. For example, 5 items
    // give (5 + 1) / 2 = 3 rows.
    val rows = (items.size + columns - 1) / columns
    val spacing = 16.dp

    Column(
        modifier = Modifier.padding(vertical = spacing),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        for (rowIndex in 0 until rows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                for (colIndex in 0 until columns) {
                    // Indices run row-major, so row 1, column 0 maps to item 2.
                    val itemIndex = rowIndex * columns + colIndex
                    if (itemIndex < items.size) {
                        val label = items[itemIndex]
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Each cell shows a 48 dp image clipped and bordered with the same 8
                            // dp rounded shape, followed by the localized title.
                            NetworkImage(
                                label.imageUrl,
                                label.title,
                                Modifier
                                    .size(48.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .border(1.dp, cardBorder, RoundedCornerShape(8.dp))
                            )
                            Text(
                                text = localizedString(label.title),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    color = Color.White
                                )
                            )
                        }
                    } else {
                        // When the count is odd, the final cell gets a spacer of equal weight so
                        // the last item keeps half the width instead of stretching. For example,
                        // with 5 items, index 5 is missing and becomes a spacer.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}


/**
 * Draws a validity card whose icon, title and subtitle are picked by when blocks. In each block
 * needsRenewal is checked first, so it overrides state. Only when needsRenewal is true is the card
 * tappable and wired to onRenew.
 */
@Composable
fun ValidityMessage(
    state: SubscriptionValidityState,
    packageName: String,
    validUntilDate: String,
    hoursRemaining: Long,
    expirationDate: String,
    needsRenewal: Boolean,
    onRenew: () -> Unit,
) {
    // The function returns only for Hidden without a renewal need, so a Hidden state that needs
    // renewal still shows the renewal message.
    if (state == SubscriptionValidityState.Hidden && !needsRenewal) return // No message to show

    // A warning icon is chosen for renewal, ExpiringSoon and Canceled. ValidUntil gets null, which
    // switches the title to the plain style below.
    val imageVector = when {
        needsRenewal -> R.drawable.warning_icon
        state == SubscriptionValidityState.ExpiringSoon -> R.drawable.warning_icon
        state == SubscriptionValidityState.Canceled -> R.drawable.warning_icon
        else -> null
    }

    // Branch order sets priority. For example, needsRenewal with state ValidUntil shows the
    // renewal title, not the valid-until date.
    val text = when {
        needsRenewal -> stringResource(R.string.subscriptionShouldBeRenewedTitle)
        state == SubscriptionValidityState.ExpiringSoon -> stringResource(
            R.string.packageExpiringWithin72hrs,
            hoursRemaining
        )
        state == SubscriptionValidityState.ValidUntil -> stringResource(R.string.validUntilDate, validUntilDate)
        state == SubscriptionValidityState.Canceled -> stringResource(R.string.cancelSubscriptionTitle)
        else -> ""
    }

    // The dates differ by case. Renewal and ValidUntil use expirationDate, Canceled uses
    // validUntilDate, and ExpiringSoon uses packageName, hoursRemaining and expirationDate, so 30
    // hours formats as 30.
    val subtitle = when {
        needsRenewal -> stringResource(R.string.subscriptionShouldBeRenewedDescription, expirationDate)
        state == SubscriptionValidityState.ExpiringSoon -> stringResource(
            R.string.packageExpiringSoonNoticeText,
            packageName,
            hoursRemaining,
            expirationDate
        )
        state == SubscriptionValidityState.ValidUntil -> stringResource(R.string.subscriptionRenewalNotice, expirationDate)
        state == SubscriptionValidityState.Canceled -> stringResource(R.string.cancelSubscriptionNote, validUntilDate)
        else -> ""
    }

    // Background, border and clickable come before the inner 16 dp padding, so the whole rounded
    // card, padding included, responds to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .background(cardBackground, RoundedCornerShape(16.dp))
            .border(1.dp, cardBorder, RoundedCornerShape(16.dp))
            .then(if (needsRenewal) Modifier.clickable { onRenew() } else Modifier)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // Row returns Unit, so the run branch runs only when imageVector is null. With an icon,
        // the title is semibold in the warning colour beside a yellow icon. Without one, it is
        // normal weight in the primary colour.
        imageVector?.let {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .alignBy(FirstBaseline),
                    tint = Color.Yellow
                )
                Text(text = text, fontSize = 16.sp, color = warning, fontWeight = FontWeight.SemiBold)

            }
        } ?: run {
            Text(text = text, fontSize = 16.sp, color = textPrimary, fontWeight = FontWeight.Normal)
        }

        // Only ExpiringSoon adds a valid-until line between the title and the subtitle.
        if (state == SubscriptionValidityState.ExpiringSoon) {
            Text(
                text = stringResource(R.string.validUntilDate, validUntilDate),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = LocalColors.current.textSecondary,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        // The subtitle is always drawn last, in white at 80% opacity.
        Text(
            text = subtitle,
            fontSize = 14.sp,
            color = Color.White.copy(alpha = 0.8f)
        )
    }
}
