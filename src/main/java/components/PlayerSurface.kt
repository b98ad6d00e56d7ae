/*
 * Wraps screen content in a full-size black backdrop.
 */
package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The full-screen black backdrop of the player-style screens. */
@Composable
fun PlayerSurface(content: @Composable () -> Unit) {
    // contentColor makes white the default for text and icons drawn inside content.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.Black, contentColor = Color.White) {
        content()
    }
}
