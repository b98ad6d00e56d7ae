package iconlayout

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers of the player icons. */
object IconModifiers {
    /** The 24 dp square of a small player icon. */
    fun iconArea(modifier: Modifier): Modifier = modifier.size(24.dp)
}
