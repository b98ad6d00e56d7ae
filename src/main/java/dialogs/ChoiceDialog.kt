package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * Premium content needs a subscription: the user either goes on to subscribe
 * ([onProceedSubscribe]) or leaves ([onErrorDismiss]). Shown while [isVisible] holds.
 */
@Composable
fun ChoiceDialog(isVisible: Boolean, onErrorDismiss: () -> Unit, onProceedSubscribe: () -> Unit) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onErrorDismiss,
        title = { Text(stringResource(R.string.accessSubtitlePremiumContent)) },
        confirmButton = { Button(onClick = onProceedSubscribe) { Text(stringResource(R.string.subscribe)) } },
        dismissButton = { TextButton(onClick = onErrorDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
