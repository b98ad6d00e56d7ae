package systemui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat

/** Colours the status and navigation bars of the hosting activity while the screen shows. */
@Composable
fun SystemBarsColors(statusBarColor: Color, navigationBarColor: Color) {
    val activity = LocalContext.current as? Activity ?: return
    SideEffect {
        val window = activity.window
        @Suppress("DEPRECATION")
        window.statusBarColor = statusBarColor.toArgb()
        @Suppress("DEPRECATION")
        window.navigationBarColor = navigationBarColor.toArgb()
        // Dark icons on light bars, light icons on dark ones.
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        insets.isAppearanceLightStatusBars = statusBarColor.luminance() > 0.5f
        insets.isAppearanceLightNavigationBars = navigationBarColor.luminance() > 0.5f
    }
}
