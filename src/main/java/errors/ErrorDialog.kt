package errors

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * A dialog with the message [title]. "OK" acknowledges it ([onErrorDismiss]); dismissing it
 * another way (back, outside tap) calls [onDismiss].
 */
@Composable
fun ErrorDialog(@StringRes title: Int, onErrorDismiss: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        confirmButton = { Button(onClick = onErrorDismiss) { Text(stringResource(R.string.ok)) } },
    )
}
