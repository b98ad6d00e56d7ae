/*
 * Two blocks of the package details screen, each drawing nothing when it has nothing to show. One
 * is a platform notice given as plain text; the other is the payment lines built from a
 * subscription item. Both read their text colors from LocalAppColors at composition.
 */
package app.subscription.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.cardBackground
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import formats.DateFormats
import java.time.ZonedDateTime
import theme.LocalAppColors
import tv.app1001.android.R

/** A notice about the platform the subscription was bought on (it is managed there). */
@Composable
fun PlatformNotice(message: String, modifier: Modifier) {
    // An empty message draws no card at all, rather than an empty box.
    if (message.isEmpty()) return
    Column(
        modifier = modifier
            .background(cardBackground, RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        Text(text = message, fontSize = 14.sp, color = LocalAppColors.current.textPrimary)
    }
}

/** How the subscription is paid: through what, and until when. Nothing without a subscription. */
@Composable
fun PaymentDetailsSection(paymentDetails: SubscriptionLatestItem?) {
    val item = paymentDetails ?: return
    val colors = LocalAppColors.current
    // The ISP name takes priority; the payment method shows only when the item has no ISP name.
    val paidVia = item.ispName ?: item.paymentMethod
    val validUntil = item.expiryDate
        ?.let { runCatching { ZonedDateTime.parse(it).format(DateFormats.displayFormatter) }.getOrNull() }
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A null or empty value hides this line, so with neither line the column is drawn empty.
        if (!paidVia.isNullOrEmpty()) {
            Text(text = stringResource(R.string.subscribedVia, paidVia), fontSize = 14.sp, color = colors.textPrimary)
        }
        if (validUntil != null) {
            Text(text = stringResource(R.string.validUntilDate, validUntil), fontSize = 14.sp, color = colors.textSecondary)
        }
    }
}
