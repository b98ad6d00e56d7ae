package dsi

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app1001.common.domain.model.isp.GracePeriodStatus
import tv.app1001.android.R

/**
 * The user's ISP subscription could not be confirmed (ISP identification failed), shown while
 * [showDsiBlockingScreen] holds. During the grace period the user may still skip ([skipDsiFlow]);
 * once it is over only retrying ([onRetryDsi]) or reporting the failure ([onReportFailedDsi])
 * remain.
 */
@Composable
fun DsiBlockingScreen(
    showDsiBlockingScreen: Boolean,
    gracePeriod: GracePeriodStatus?,
    ispName: String,
    contentProviderName: String,
    skipDsiFlow: () -> Unit,
    onRetryDsi: () -> Unit,
    onReportFailedDsi: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!showDsiBlockingScreen || gracePeriod == null) return
    val inGracePeriod = gracePeriod is GracePeriodStatus.InGracePeriod
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dsiBlockedTitle, ispName)) },
        text = {
            Column {
                Text(stringResource(R.string.dsiBlockedMessage, ispName, contentProviderName))
                if (inGracePeriod) {
                    Text(stringResource(R.string.daysLeft, gracePeriod.remainingDaysLeft))
                }
                TextButton(onClick = onReportFailedDsi) { Text(stringResource(R.string.reportProblem)) }
            }
        },
        confirmButton = { Button(onClick = onRetryDsi) { Text(stringResource(R.string.retry)) } },
        dismissButton = {
            if (inGracePeriod) {
                TextButton(onClick = skipDsiFlow) { Text(stringResource(R.string.skip)) }
            }
        },
    )
}
