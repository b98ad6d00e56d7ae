package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app colours; one set for the whole app (see theme.AppColors). */
typealias AppColors = theme.AppColors

/** The app colours of the surrounding theme. */
val LocalAppColors = theme.LocalAppColors

/** The same local under the name the subscription details screen uses. */
val LocalColors = theme.LocalAppColors

/** Spacing of full-width screens. */
object Dimens {
    val screenHorizontalPadding: Dp = 16.dp
    val screenVerticalPadding: Dp = 12.dp
}

val screenHorizontalPadding: Dp = Dimens.screenHorizontalPadding
val screenVerticalPadding: Dp = Dimens.screenVerticalPadding

// Cards on the subscription screens.
val cardBackground: Color = theme.AppColors.Dark.surface
val cardBorder: Color = theme.AppColors.Dark.divider
val cardShape: Shape = RoundedCornerShape(16.dp)

val textPrimary: Color = theme.AppColors.Dark.textPrimary

/** Text and icons of a notice that needs the user's attention (renewal, expiry). */
val warning: Color = Color(0xFFFFA726)
