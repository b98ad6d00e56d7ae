package appearance

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Builds the app colours from the configuration's colour palette (colour name to "#RRGGBB").
 * Names the palette lacks, or values that do not parse, keep the built-in colour.
 */
class ThemeProvider(private val defaults: AppColors = AppColors.Dark) {

    fun colors(palette: Map<String, String>): AppColors {
        fun pick(name: String, fallback: Color): Color = palette[name]?.let(::parseColor) ?: fallback
        return defaults.copy(
            primary = pick("primary", defaults.primary),
            accent = pick("accent", defaults.accent),
            background = pick("background", defaults.background),
            surface = pick("surface", defaults.surface),
            textPrimary = pick("textPrimary", defaults.textPrimary),
            textSecondary = pick("textSecondary", defaults.textSecondary),
            systemBar = pick("background", defaults.systemBar),
        )
    }

    /** "#RRGGBB" or "#AARRGGBB"; null for anything else. */
    private fun parseColor(value: String): Color? {
        val hex = value.removePrefix("#")
        val argb = when (hex.length) {
            6 -> hex.toLongOrNull(16)?.or(0xFF000000L)
            8 -> hex.toLongOrNull(16)
            else -> null
        } ?: return null
        return Color(argb.toInt())
    }
}
