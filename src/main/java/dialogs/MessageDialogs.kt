/*
 * Shows a titled message in an AlertDialog whose only button is Close. Both that button and any
 * other dismissal run the same onDismiss.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/** Message dialogs. */
object MessageDialogs {

    /** [title] and [message] with a close button; closing runs [onDismiss]. */
    @Composable
    fun MessageDialog(title: String, message: String, onDismiss: () -> Unit) {
        // There is no dismissButton, so the caller cannot tell a Close tap from a back press or
        // outside tap.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        )
    }

    /** [MessageDialog] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("MessageDialogCompiled")
    fun MessageDialog(title: String, message: String, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        // Builds the composable lambda and invokes it with the given composer and changed flags,
        // letting a caller that holds a Composer draw the dialog.
        val body: @Composable () -> Unit = { MessageDialog(title, message, onDismiss) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
