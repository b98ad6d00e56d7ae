/*
 * Shows a modal sheet offering a subscription, driven by the caller's flag: while it is false
 * nothing is composed. The sheet names the ISPs the account already subscribes through, then a
 * subscribe button wired to onConfirm and a cancel button wired to onDismiss. A swipe or outside
 * tap also calls onDismiss, so the caller must clear its flag there.
 */
package subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/**
 * Offers a subscription while [showSubscribeDialog] holds. When the user's account already has
 * ISP subscriptions, their names are listed so the user sees what they have.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscribeBottomSheet(
    showSubscribeDialog: Boolean,
    ispNames: List<String>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!showSubscribeDialog) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(stringResource(R.string.accessSubtitlePremiumContent), style = MaterialTheme.typography.titleLarge)
            // An empty list leaves the line out; with ["A", "B"] the string receives "A, B".
            if (ispNames.isNotEmpty()) {
                Text(
                    stringResource(R.string.subscribedVia, ispNames.joinToString(", ")),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
            // onConfirm does not close the sheet by itself; only the caller's flag does.
            Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(stringResource(R.string.subscribe))
            }
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}
