/*
 * Lays out the grace-period sheet as one column. A header row holds the title and a close button,
 * then come the message and an optional days-left warning. Three full-width actions follow in
 * falling emphasis: a filled renew button, an outlined change-package button and a text support
 * button. It holds no state; each tap goes straight to the caller's lambda, and the caller
 * supplies the texts and the day count.
 */
package app.subscription.grace

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.warning
import app1001.common.domain.model.isp.GracePeriodStatus
import theme.LocalAppColors
import tv.app1001.android.R

/**
 * The ISP grace-period notice: [title] and [message], the days left while still in the grace
 * period, and the ways out: renew at the ISP, change the package, or contact support.
 */
@Composable
fun GracePeriodSheetContent(
    status: GracePeriodStatus,
    onClose: () -> Unit,
    onRenew: () -> Unit,
    onChangePackage: () -> Unit,
    onSupport: () -> Unit,
    title: String,
    message: String,
    remainingDaysLeft: Int,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp).testTag("grace_period_sheet"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title takes the row's leftover width through weight, so a long title wraps
            // instead of pushing the close button off.
            Text(title, color = colors.title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        }
        Text(message, color = colors.bodyText, fontSize = 14.sp)
        // Only the InGracePeriod status shows this line; for any other status remainingDaysLeft is
        // ignored.
        if (status is GracePeriodStatus.InGracePeriod) {
            Text(stringResource(R.string.daysLeft, remainingDaysLeft), color = warning, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
        Button(onClick = onRenew, modifier = Modifier.fillMaxWidth()) {
            // The renew label is formatted with the ISP name of whichever status is passed.
            Text(stringResource(R.string.gracePeriodRenew, status.ispName))
        }
        OutlinedButton(onClick = onChangePackage, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.gracePeriodChangePackage))
        }
        TextButton(onClick = onSupport, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.gracePeriodSupport))
        }
    }
}
