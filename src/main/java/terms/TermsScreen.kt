package terms

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import tv.app1001.android.R

/**
 * New terms to accept before watching: shown while [termsVersion] names a version the user has
 * not accepted yet (null or empty hides it). [newContentProvider] is the package (type code) the
 * terms come with; for a general restriction the terms also cover data sharing with that
 * provider ([showDataCollection]). The user accepts ([onConfirm]) or opens the terms to read them
 * ([onReview]).
 */
@Composable
fun TermsScreen(
    termsVersion: String?,
    newContentProvider: Int,
    showDataCollection: Boolean,
    onConfirm: () -> Unit,
    onReview: () -> Unit,
) {
    if (termsVersion.isNullOrEmpty()) return
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        title = { Text(stringResource(R.string.termsUpdatedTitle)) },
        text = {
            Column {
                Text(stringResource(R.string.termsUpdatedMessage, termsVersion))
                if (showDataCollection && newContentProvider != 0) {
                    Text(stringResource(R.string.termsDataCollection), style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = { Button(onClick = onConfirm) { Text(stringResource(R.string.accept)) } },
        dismissButton = { TextButton(onClick = onReview) { Text(stringResource(R.string.readTerms)) } },
    )
}
