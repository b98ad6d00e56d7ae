/*
 * Gathers the app's look for screens. Theme colours are read through common.appColors, text styles
 * come from one fixed AppTypography instance, and FadeVisibility wraps AnimatedVisibility with
 * fade-only transitions.
 */
package design

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/** The app colours of the surrounding theme. */
@Composable
fun appColors(): AppColors = common.appColors()

/** One size scale of a text role. */
@Immutable
data class TextScale(val large: TextStyle, val medium: TextStyle, val small: TextStyle)

/** The app's text styles by role. */
@Immutable
data class AppTypography(val title: TextScale, val body: TextScale)

/**
 * Built once at file level, so every appTypography call returns this same instance. Title sizes
 * run 24, 20 and 16sp and body sizes 16, 14 and 12sp, so title small and body large share 16sp and
 * differ only in weight.
 */
private val typography = AppTypography(
    title = TextScale(
        large = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
        medium = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
        small = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    ),
    body = TextScale(
        large = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
        medium = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
        small = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    ),
)

/** The app's text styles. */
@Composable
fun appTypography(): AppTypography = typography

/** Shows [content] while [visible], fading in and out. */
@Composable
fun FadeVisibility(visible: Boolean, modifier: Modifier = Modifier, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // Only opacity animates, so the content keeps its full size throughout rather than expanding
    // or shrinking.
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut(), content = content)
}
