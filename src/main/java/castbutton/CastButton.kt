package castbutton

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import cast.CastEventListener
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * The cast button of the player: the Cast framework's route button (it opens the device picker),
 * with the receiver's name beside it while casting. Nothing shows where Cast is unavailable.
 * The name sits before the button in reading order ([layoutDirection]).
 */
@Composable
fun CastButton(
    modifier: Modifier,
    layoutDirection: LayoutDirection,
    castDeviceName: String?,
    isCasting: Boolean,
    isCastAvailable: Boolean,
    @Suppress("UNUSED_PARAMETER") castEventListener: CastEventListener,
) {
    if (!isCastAvailable) return
    val name: @Composable () -> Unit = {
        if (isCasting && !castDeviceName.isNullOrEmpty()) {
            Text(text = castDeviceName, color = Color.White, modifier = Modifier.testTag("player_cast_device"))
        }
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (layoutDirection == LayoutDirection.Ltr) name()
        AndroidView(
            // Without the Cast framework (no Google Play services) the button opens no dialog.
            factory = { context -> MediaRouteButton(context).also { runCatching { CastButtonFactory.setUpMediaRouteButton(context, it) } } },
            modifier = Modifier.size(36.dp).testTag("player_screen_cast_button"),
        )
        if (layoutDirection == LayoutDirection.Rtl) name()
    }
}
