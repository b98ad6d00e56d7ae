/*
 * A full-screen error body for lists: a centred message above a retry button, in one column. A
 * null modifier falls back to a plain Modifier, and the fill, padding and test tag are added to
 * it.
 */
@file:JvmName("ListViews")

package app.ui.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/** A list that failed to load: [message] and a retry button that runs [onRetry]. */
@Composable
fun errorMessage(message: String, modifier: Modifier?, onRetry: () -> Unit) {
    // spacedBy(16.dp, CenterVertically) puts 16 dp between the message and the button and centres
    // the pair as a group in the screen's height.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(24.dp).testTag("list_error"),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        Button(onClick = onRetry, modifier = Modifier.testTag("list_retry")) { Text(stringResource(R.string.retry)) }
    }
}
