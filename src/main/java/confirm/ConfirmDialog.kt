package confirm

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * Asks whether to cancel the flow in progress; shown while [isVisible] holds. "Yes, cancel" calls
 * [onConfirm]; "No" or dismissing the dialog calls [onDismiss].
 */
@Composable
fun ConfirmDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.confirmCancelTitle)) },
        text = { Text(stringResource(R.string.confirmCancelMessage)) },
        confirmButton = { Button(onClick = onConfirm) { Text(stringResource(R.string.yesCancel)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.no)) } },
    )
}
