/*
 * A single full-screen composable that centres a message inside 24 dp of padding, for screens with
 * nothing to show. The test tag lets UI tests find it.
 */
@file:JvmName("EmptyStates")

package app.ui.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A screen with nothing to list: [text] in its middle. */
@Composable
fun message(text: String) {
    Box(Modifier.fillMaxSize().padding(24.dp).testTag("empty_message"), contentAlignment = Alignment.Center) {
        // Centred text alignment keeps wrapped lines balanced under the box's centring.
        Text(text, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
    }
}
