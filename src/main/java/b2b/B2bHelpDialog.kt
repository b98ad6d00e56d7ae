/*
 * Shows a dialog about the partner selected in b2bState: its how-to-watch steps and its support
 * contacts. The dialog acts on nothing itself. Every button and the dismiss send a
 * MainActivityEvent through viewAction, and the host decides what follows.
 */
package b2b

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app1001.common.domain.model.subscription.B2bState
import app1001.common.feature.main.MainActivityEvent
import tv.app1001.android.R

/**
 * How to watch through the partner opened in [b2bState], with its support contacts; shown while
 * a partner is open. Contact buttons show only for the contacts the partner has.
 */
@Composable
fun B2bHelpDialog(b2bState: B2bState, viewAction: (MainActivityEvent) -> Unit) {
    // With no partner selected the composable returns before drawing anything, so the dialog goes
    // away as soon as the selection is cleared.
    val provider = b2bState.selected ?: return
    AlertDialog(
        onDismissRequest = { viewAction(MainActivityEvent.OnB2bHelpDismiss) },
        title = { Text(provider.name) },
        text = {
            Column {
                // Steps are numbered from index + 1, so three steps show as "1. …", "2. …" and "3.
                // …".
                provider.howToWatchSteps.forEachIndexed { index, step -> Text("${index + 1}. $step") }
                if (provider.supportPhone.isNotEmpty()) {
                    // The button reports only which channel was tapped ("phone" here, "email"
                    // below); the number or address itself is not sent.
                    TextButton(onClick = { viewAction(MainActivityEvent.OnB2bContact("phone")) }) {
                        Text(provider.supportPhone)
                    }
                }
                if (provider.supportEmail.isNotEmpty()) {
                    TextButton(onClick = { viewAction(MainActivityEvent.OnB2bContact("email")) }) {
                        Text(provider.supportEmail)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { viewAction(MainActivityEvent.OnB2bHelpDismiss) }) {
                // Closing and tapping outside both send OnB2bHelpDismiss, so the host cannot tell
                // them apart.
                Text(stringResource(R.string.close))
            }
        },
    )
}
