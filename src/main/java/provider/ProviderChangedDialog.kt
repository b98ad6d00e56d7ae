package provider

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * The user's provider (ISP) changed since the last session: continue with the new one
 * ([onContinue]) or cancel ([onCancel]). Shown while [showRouteChangeDialog] holds.
 */
@Composable
fun ProviderChangedDialog(showRouteChangeDialog: Boolean, onCancel: () -> Unit, onContinue: () -> Unit) {
    if (!showRouteChangeDialog) return
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.providerChangedTitle)) },
        text = { Text(stringResource(R.string.providerChangedMessage)) },
        confirmButton = { Button(onClick = onContinue) { Text(stringResource(R.string.continueLabel)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } },
    )
}
