/*
 * Shows a modal sheet telling the user that packages are bought in the store, with a title, a
 * message and a single OK button. Nothing is composed while the caller's flag is false. Both the
 * OK button and any dismiss gesture call onDismiss, so the sheet goes away only once the caller
 * clears that flag.
 */
package telecoms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/** Tells the user that packages are bought in the store; shown while [showStoreSheet] holds. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreBottomSheet(showStoreSheet: Boolean, onDismiss: () -> Unit) {
    if (!showStoreSheet) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(stringResource(R.string.storeSheetTitle), style = MaterialTheme.typography.titleLarge)
            Text(
                stringResource(R.string.storeSheetMessage),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(vertical = 12.dp),
            )
            // The OK button does nothing beyond asking for dismissal.
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}
