package app.subscription.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * The question before a cancellation, while [dialogState] holds: confirming opens the store's
 * subscription settings ([onOpenSettings]), where the cancellation is made; "Cancel" keeps the
 * subscription ([onRenew]); dismissing closes the question ([onCancel]).
 */
@Composable
fun SubscriptionDialog(
    dialogState: Boolean,
    onOpenSettings: () -> Unit,
    onRenew: () -> Unit,
    onCancel: () -> Unit,
) {
    if (!dialogState) return
    AlertDialog(
        onDismissRequest = onCancel,
        modifier = Modifier.testTag("cancel_subscription_dialog"),
        title = { Text(stringResource(R.string.confirmCancelTitle)) },
        text = { Text(stringResource(R.string.confirmCancelMessage)) },
        confirmButton = { TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.yesCancel)) } },
        dismissButton = { TextButton(onClick = onRenew) { Text(stringResource(R.string.cancel)) } },
    )
}
