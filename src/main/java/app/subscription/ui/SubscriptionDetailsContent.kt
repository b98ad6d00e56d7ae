/*
 * Draws the subscription package details screen as one vertically scrolling column. It shows a
 * back header, up to two package icons, the package title, a banner and a description, then a
 * status area whose contents depend on the view state. Text and images come from
 * SubscriptionPackageDetailsViewState, and packageName is filled into the title and renewal
 * strings. Whether the current platform appears in renewablePlatforms decides between a platform
 * notice and the validity message with its renew action, and it also gates the renewal warning.
 * Renew and cancel are handed up to the caller through onRenew and onCancel.
 */
package app.subscription.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lambdas.Action
import app.lambdas.Callback
import app.navigation.AppNavigator
import app.subscription.details.PaymentDetailsSection
import app.subscription.details.PlatformNotice
import app.subscription.details.SubscriptionPackageDetailsViewState
import app.subscription.details.ValidityMessage
import app.ui.components.BackIconButton
import app.ui.components.NavigationTextButton
import app.ui.helpers.UiUtils
import app.ui.helpers.formattedString
import app.ui.theme.AppTheme
import app.ui.theme.WarningColor
import app1001.common.domain.model.isp.SubscriptionValidityState
import coil.compose.AsyncImage
import tv.app1001.android.R

@Composable
fun SubscriptionDetailsContent(
    scrollState: ScrollState,
    title: String,
    navigator: () -> Any?,
    listState: SubscriptionPackageDetailsViewState,
    packageName: String,
    platformMessage: String,
    renewalMessage: String,
    onRenew: Callback,
    onCancel: Action,
) {
    Surface(color = AppTheme.colors.background) {
        // This is read once during composition, so the banner's draw lambda, which runs in the
        // draw phase, fades to the same colour as this Surface.
        val background = AppTheme.colors.background
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 32.dp),
        ) {
            NavigationTextButton(
                modifier = Modifier,
                navigationIcon = { BackIconButton(navigator) },
                text = title,
            )
            Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize()) {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy((-4).dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the first two icon URLs are shown. The -4dp spacing makes the 48dp
                    // circles overlap, so two icons take 92dp of width. An empty list leaves the
                    // row holding only its vertical padding.
                    listState.packageIconUrls.take(2).forEach { iconUrl ->
                        AsyncImage(iconUrl, null, Modifier.size(48.dp).clip(CircleShape))
                    }
                }
                Text(
                    text = stringResource(listState.titleRes, packageName),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // The banner is capped at 108dp high and has no content description, so
                // accessibility services treat it as decorative.
                AsyncImage(
                    listState.bannerUrl,
                    null,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 108.dp)
                        .drawWithContent {
                            // The image is drawn first and the gradient over it, so the top stays
                            // as loaded while the bottom edge blends fully into the background
                            // colour.
                            drawContent()
                            // Fades the banner into the screen background.
                            drawRect(Brush.verticalGradient(listOf(Color.Transparent, background)))
                        },
                )
                Text(
                    text = stringResource(listState.descriptionRes, listState.descriptionArg),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A platform missing from renewablePlatforms gets only platformMessage.
                    // Otherwise the validity message receives the expiration date (null becomes an
                    // empty string), the hours remaining, the telecom-renewal eligibility and
                    // onRenew.
                    if (!listState.renewablePlatforms.contains(listState.platform)) {
                        PlatformNotice(
                            platformMessage,
                            Modifier.fillMaxWidth().heightIn(min = 32.dp),
                        )
                    } else {
                        ValidityMessage(
                            listState.validityState,
                            packageName,
                            listState.expirationDate.orEmpty(),
                            listState.hoursRemaining,
                            listState.expirationDate.orEmpty(),
                            listState.isEligibleToTelecomRenewal,
                            onRenew,
                        )
                    }
                    // Payment details show in both branches above.
                    PaymentDetailsSection(listState.paymentDetails)
                    // The warning needs three things at once: a non-empty notice key, a renewable
                    // platform and a validity state other than Hidden. For example, a Hidden state
                    // suppresses it even when the key is set.
                    if (listState.renewalNoticeKey.isNotEmpty() &&
                        listState.renewablePlatforms.contains(listState.platform)
                    ) {
                        if (listState.validityState != SubscriptionValidityState.Hidden) {
                            Text(
                                text = formattedString(listState.renewalNoticeKey, packageName),
                                style = TextStyle(
                                    color = WarningColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                ),
                            )
                        }
                    }
                    // The test tag lets UI tests find the cancel button, and onCancel can only be
                    // reached when the view state sets this flag.
                    if (listState.isShowCancelSubscriptionNotification) {
                        UiUtils.ActionButton(
                            onClick = { onCancel.invoke() },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                            text = stringResource(R.string.cancelSubscription),
                            testTag = "subscription_package_details_cancel_button",
                        )
                    }
                }
            }
        }
    }
}
