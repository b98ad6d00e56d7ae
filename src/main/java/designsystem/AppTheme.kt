package designsystem

import androidx.compose.runtime.Composable
import theme.AppColors

/** The palettes the design system offers. */
enum class ThemeVariant(val colors: AppColors) {
    Dark(AppColors.Dark),
}

/** The app theme, chosen by variant. */
object AppTheme {
    @Composable
    fun Theme(variant: ThemeVariant, content: @Composable () -> Unit) {
        theme.AppTheme(variant.colors, content)
    }
}
