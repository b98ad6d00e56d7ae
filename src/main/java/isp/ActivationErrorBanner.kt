/*
 * Shows a full-width banner in the theme's error-container colours, with the activation error
 * message and a close button. The banner keeps no state of its own. Whether it shows is up to the
 * caller; tapping close only sends MainActivityEvent.OnActivationErrorDismiss through onEvent.
 */
package isp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app1001.common.feature.main.MainActivityEvent
import tv.app1001.android.R

/** A banner telling the user that the provider activation failed; closing it reports the dismissal. */
@Composable
fun ActivationErrorBanner(onEvent: (MainActivityEvent) -> Unit) {
    Surface(
        color = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the message the rest of the row's width and keeps the close button
            // at the end.
            Text(
                text = stringResource(R.string.activationError),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
            // This button is the banner's only way to report the dismissal.
            TextButton(onClick = { onEvent(MainActivityEvent.OnActivationErrorDismiss) }) {
                Text(stringResource(R.string.close))
            }
        }
    }
}
