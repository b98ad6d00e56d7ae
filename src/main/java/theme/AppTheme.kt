package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import appconfig.AppConfig
import coil.ImageLoader

/** The app colours of the surrounding [AppTheme]. */
val LocalAppColors = staticCompositionLocalOf { AppColors.Dark }

/**
 * Provides [colors] to the content, both as the app colours and as the Material 3 colour scheme
 * that the Material components read.
 */
@Composable
fun AppTheme(colors: AppColors, content: @Composable () -> Unit) {
    val scheme = darkColorScheme(
        primary = colors.primary,
        onPrimary = colors.onAccent,
        secondary = colors.accent,
        onSecondary = colors.onAccent,
        background = colors.background,
        onBackground = colors.onBackground,
        surface = colors.surface,
        onSurface = colors.onSurface,
        surfaceContainerLow = colors.sheetBackground,
        surfaceContainerHigh = colors.surface,
        outline = colors.divider,
    )
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

/** Reads the current theme, as MaterialTheme does. */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    /** The same colours, read by compiled code that passes its composer. */
    @Suppress("UNCHECKED_CAST")
    fun colors(composer: androidx.compose.runtime.Composer): AppColors {
        val read: @Composable () -> AppColors = { LocalAppColors.current }
        return (read as (androidx.compose.runtime.Composer, Int) -> AppColors).invoke(composer, 0)
    }
}

/** The same colour local under the names the compiled screens use. */
object ThemeLocals {
    val colors = LocalAppColors
    val LocalColors = LocalAppColors
}

object ColorsLocal {
    val local = LocalAppColors
}

/** Theme colours as read by the icon composables; the same set as [AppColors]. */
typealias ThemeColors = AppColors

/** Coil image loader of the screen; null means Coil's default loader. */
object ImageLoaderLocal {
    val local = staticCompositionLocalOf<ImageLoader?> { null }
}

/** The app configuration the main content runs with. */
object AppConfigLocal {
    val instance = compositionLocalOf<AppConfig?> { null }
}

/** Fixed colours that do not change with the palette. */
object AppPalette {
    val secondaryText = Color(0xFFB3B3B8)
    val title = Color(0xFFFFFFFF)
}

object Palette {
    /** Highlight of a focused or filled input cell. */
    val HIGHLIGHT = Color(0xFFFFB400)
}
