package Qg

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** The design system's fixed colours (of the app's dark theme) as the compiled code reads them. */
object a_2 {
    /** Background of a card (a match row). */
    val n: Color = AppColors.Dark.surface

    /** Outline of a card. */
    val o: Color = AppColors.Dark.divider

    /** Tint of a drop-down arrow. */
    val p: Color = AppColors.Dark.iconPrimary

    /** Outline of a selector field. */
    val t: Color = AppColors.Dark.divider

    /** Colour of a bar's title. */
    val w: Color = AppColors.Dark.title
}
