package account

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * Confirms the account change that [token] describes, while [activationState] holds. "Save"
 * keeps it ([onSave]); "Not now" reports the token it was shown for ([onDismiss]). A cancel
 * button shows only when [onCancel] is given.
 */
@Composable
fun ActivationActions(
    activationState: Boolean,
    token: String,
    onSave: () -> Unit,
    onDismiss: (String) -> Unit,
    onCancel: (() -> Unit)?,
) {
    if (!activationState) return
    AlertDialog(
        onDismissRequest = { onDismiss(token) },
        title = { Text(stringResource(R.string.accountChangedTitle)) },
        text = { Text(token) },
        confirmButton = { Button(onClick = onSave) { Text(stringResource(R.string.save)) } },
        dismissButton = {
            TextButton(onClick = { onDismiss(token) }) { Text(stringResource(R.string.notNow)) }
            if (onCancel != null) {
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            }
        },
    )
}
