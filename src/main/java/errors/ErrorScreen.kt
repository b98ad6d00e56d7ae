/*
 * Covers the player area with a full-screen black panel showing a warning icon, a message chosen
 * from the error, and Close and Retry buttons. The composable keeps no state of its own: the
 * caller decides when it shows through show, and the buttons only call back.
 */
package errors

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.player.BehindLiveWindowError
import app.player.PlayerErrorState
import app.player.SettingsState
import tv.app1001.android.R

/** The player's error screen: what went wrong, with retry and close. Nothing shows unless [show]. */
@Composable
fun ErrorScreen(
    show: Boolean,
    error: PlayerErrorState?,
    onRetry: () -> Unit,
    onClose: () -> Unit,
) {
    // Returns before any resource lookup, so nothing is composed while the screen is hidden.
    if (!show) return
    // Only BehindLiveWindowError and SettingsState get the live message. A null error or any other
    // state falls to the generic message.
    val message = when (error) {
        BehindLiveWindowError, SettingsState -> stringResource(R.string.player_live_error_message)
        else -> stringResource(R.string.player_error_message)
    }
    // The panel fills the whole parent area in black and centres its content.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(24.dp),
        ) {
            Image(painter = painterResource(R.drawable.warning_icon), contentDescription = null, modifier = Modifier.size(48.dp))
            Text(text = message, color = Color.White, textAlign = TextAlign.Center)
            // Close is outlined and Retry is filled, and each only calls its callback, so neither
            // one hides the screen itself.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = onClose) { Text(stringResource(R.string.player_close)) }
                Button(onClick = onRetry) { Text(stringResource(R.string.player_retry)) }
            }
        }
    }
}
