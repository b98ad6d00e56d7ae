package systembars

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/** accompanist system-bar colour call as the compiled code makes it. */
object SystemBars {
    /**
     * Sets status and navigation bar to [color]. The trailing composer, changed and default-mask
     * arguments of the compiled call are not needed: setting the colours does not compose.
     */
    fun applyColors(
        controller: SystemUiController,
        color: Color,
        transformColorForLightContent: (Color) -> Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        unusedAlpha: Float,
        unusedFlag: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        controller.setSystemBarsColor(color, darkIcons, isNavigationBarContrastEnforced, transformColorForLightContent)
    }
}
