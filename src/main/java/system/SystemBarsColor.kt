package system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** Colours the status and navigation bars while the calling screen shows; dark icons on light colours. */
@Composable
fun SystemBarsColor(statusBarColor: Color, navigationBarColor: Color) {
    val controller = rememberSystemUiController()
    SideEffect {
        controller.setStatusBarColor(statusBarColor, darkIcons = statusBarColor.luminance() > 0.5f)
        controller.setNavigationBarColor(navigationBarColor, darkIcons = navigationBarColor.luminance() > 0.5f)
    }
}
