package Qg

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** The theme's colour palette as the compiled code reads it. */
object c_2 {
    /** The palette of the surrounding theme. */
    val a = theme.LocalAppColors
}

/** Background of a call-to-action button. */
fun AppColors.c(): Color = accent

/** Content on a call-to-action button (also the backdrop of round icon buttons). */
fun AppColors.e(): Color = onAccent

/** Content drawn over dark backdrops. */
fun AppColors.g(): Color = content
