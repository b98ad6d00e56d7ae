/*
 * Renders the maintenance notice shown when the app, or one section of it, is unavailable, plus a
 * help footer with links. MaintenanceDialog is the entry point: it reports the source screen to
 * its callback once per maintenance mode, type and source, then picks a full-screen layout
 * (MaintenanceScaffold) or a titled section layout (MaintenanceRow) by whether a section title is
 * given. Both layouts show the same Lottie animation above MaintenanceSection, which builds the
 * message and bolds its inserted values. HelpContent is separate and scales its spacing to the
 * screen size.
 */
package app.maintenance.ui

import Qg.LocalAppColors
import Qg.TitleTextColor

import androidx.compose.foundation.background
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app1001.common.domain.model.mika.Maintenance

import p0.j

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import app.activation.events.AccessEventTracker

import tv.app1001.android.R

import y7.TrackScreenView

import yd.BackgroundSurface

import app.effects.SubscriptionEventMapper

/**
 * MaintenanceRow reserves this much space at the bottom, so its centred content sits above that
 * strip.
 */
val HeaderHeight: Dp = 88.dp

@Composable
fun SectionText(text: String) {
    Text(
        text = text,
        color = LocalAppColors.current.bodyText,
        fontSize = 12.sp,
        fontWeight = W0.s_2.k,
        lineHeight = 16.sp
    )
}

@Composable
internal fun AppLaunchMaintenance(maintenance: Maintenance, accessEventTracker: AccessEventTracker) {
    // With a null section title, app launch always gets the full-screen layout, and "app_launch"
    // is the source reported to the tracker.
    MaintenanceDialog(maintenance, "app_launch", null, accessEventTracker)
}

@Composable
fun MaintenanceDialog(
    maintenance: Maintenance,
    sourceScreen: String,
    sectionTitle: String?,
    callback: (String) -> Unit,
) {
    val isUnplanned = maintenance.isUnplanned()
    // The effect below reads the latest callback through this state, so a new lambda on
    // recomposition does not restart the effect or fire it again.
    val currentCallback by rememberUpdatedState(callback)
    val lottieRes = if (isUnplanned) R.raw.ic_unplanned_maintenance else R.raw.ic_planned_maintenance
    // The composition is null until the raw resource has loaded, so both layouts pass a nullable
    // spec to LottieAnimation.
    val spec by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRes))

    // Keyed only on mode, type and source screen, the callback fires on first composition and
    // again only when one of these changes, not on every recomposition.
    LaunchedEffect(maintenance.mode, maintenance.type, sourceScreen) {
        currentCallback(sourceScreen)
    }

    BackgroundSurface(
        Modifier.fillMaxSize()
            .testTag(if (isUnplanned) "unexpected_maintenance_screen" else "planned_maintenance_screen"),
        LocalAppColors.current.background
    ) {
        if (sectionTitle == null) {
            MaintenanceScaffold(maintenance, spec)
        } else {
            MaintenanceRow(maintenance, spec, sectionTitle)
        }
    }
    TrackScreenView("Error Dialog", "error")
}

@Composable
fun MaintenanceScreen(
    maintenance: Maintenance,
    sourceScreen: String,
    sectionTitle: String,
    callback: SubscriptionEventMapper,
) {
    // Adapts the mapper to the (String) -> Unit callback by forwarding the source screen string to
    // it.
    MaintenanceDialog(maintenance, sourceScreen, sectionTitle) { callback(it) }
}

@Composable
fun FeatureCard(
    iconRes: Int,
    label: String,
    width: Dp,
    action: () -> Unit
) {
    // The label becomes the icon's content description, so links are announced even though no text
    // is drawn, and width sets both sides of the icon.
    IconButton(onClick = action) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(width),
            tint = p0.r_2.j
        )
    }
}

@Composable
fun MaintenanceScaffold(maintenance: Maintenance, spec: LottieComposition?) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(composition = spec)
            MaintenanceSection(maintenance)
        }
    }
}

@Composable
fun MaintenanceSection(maintenance: Maintenance, sectionTitle: String? = null) {
    val isUnplanned = maintenance.isUnplanned()
    val time = maintenance.formattedExpectedResumeTime()
    val message = if (sectionTitle != null) {
        if (isUnplanned) {
            stringResource(R.string.unexpectedMaintenanceSectionMessage, sectionTitle)
        } else {
            // The planned section string takes the title, the time and the title again, so its
            // format must consume three arguments in that order.
            stringResource(R.string.plannedMaintenanceSectionMessage, sectionTitle, time, sectionTitle)
        }
    } else if (isUnplanned) {
        stringResource(R.string.unexpectedMaintenanceAppMessage)
    } else {
        stringResource(R.string.plannedMaintenanceAppMessage, time)
    }

    // Parts of the message that are shown in a different font weight
    val blueArgs = if (sectionTitle != null) {
        // Each highlighted value matches an argument formatted into the message above, so the
        // bolding below can locate it in the final text.
        if (isUnplanned) arrayOf(sectionTitle) else arrayOf(sectionTitle, time)
    } else if (isUnplanned) {
        arrayOf<String>()
    } else {
        arrayOf(time)
    }

    Text(
        text = stringResource(if (isUnplanned) R.string.unexpectedMaintenanceTitle else R.string.plannedMaintenanceTitle),
        color = TitleTextColor,
        fontSize = 20.sp,
        fontWeight = W0.s_2.k,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = buildAnnotatedString {
            append(message)
            blueArgs.forEach { word ->
                if (!word.isBlank()) {
                    // Every occurrence gets a bold span, and each search restarts after the end of
                    // the previous match. For example, a message containing the section title
                    // twice gets two spans for that one value.
                    var start = message.indexOf(word)
                    while (start >= 0) {
                        addStyle(
                            style = SpanStyle(fontWeight = W0.s_2.l_2),
                            start = start,
                            end = word.length + start
                        )
                        start = message.indexOf(word, word.length + start)
                    }
                }
            }
        },
        color = LocalAppColors.current.bodyText,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

@Composable
fun HelpContent(
    height: Dp,
    screenWidth: Dp,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Spacings scale with the screen size and are clamped to fixed bounds
    val topPadding = (height * 0.17391305f).coerceIn(16.dp, 24.dp)
    val rowSpacing = (screenWidth * 0.042666666f).coerceIn(12.dp, 20.dp)
    val iconSpacing = (screenWidth * 0.032f).coerceIn(8.dp, 16.dp)
    val iconSize = (screenWidth * 0.064f).coerceIn(20.dp, 28.dp)

    Column(
        modifier = i0.a_2.a(
            modifier.fillMaxWidth().height(height).background(Color(0xFF000119)),
            C.x0_2(3, 1)
        ).padding(top = topPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionText(stringResource(R.string.helpCenter))
            SectionText(stringResource(R.string.contactUs))
        }
        Spacer(modifier = Modifier.height(rowSpacing))
        Row(
            horizontalArrangement = Arrangement.spacedBy(iconSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons appear in FooterLink's declaration order, and each one captures the
            // composition's context so that a click can open its link.
            for (featureCard in FooterLink.entries) {
                FeatureCard(
                    iconRes = featureCard.iconRes,
                    label = featureCard.label,
                    width = iconSize,
                    action = { featureCard.open(context) }
                )
            }
        }
    }
}

@Composable
fun MaintenanceRow(maintenance: Maintenance, spec: LottieComposition?, label: String) {
    // Under the 48dp title bar, the weighted box below takes all the remaining height.
    Column(modifier = C.d_2.j(Modifier.fillMaxSize())) {
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = label,
                color = TitleTextColor,
                fontSize = 18.sp,
                fontWeight = W0.s_2.k,
                lineHeight = 26.sp
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(bottom = HeaderHeight),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                LottieAnimation(composition = spec)
                // Passing the row's label as the section title selects the section-specific
                // message and highlights the title inside it.
                MaintenanceSection(maintenance, label)
            }
        }
    }
}
