package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour set. The screens read it through [LocalAppColors] (also reachable as
 * ThemeLocals.colors / ThemeLocals.LocalColors / ColorsLocal.local). Some callers read the
 * properties, compiled ones call the accessor functions; both give the same colours.
 */
@Immutable
data class AppColors(
    val primary: Color,
    val accent: Color,
    val onAccent: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val sheetBackground: Color,
    val fieldBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val bodyText: Color,
    val title: Color,
    val content: Color,
    val inactive: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val divider: Color,
    val systemBar: Color,
) {
    /** Main text colour (the name some screens use). */
    val text: Color get() = textPrimary

    /** Colour of secondary marks drawn over the primary colour, such as a switch's thumb. */
    val secondary: Color get() = onBackground

    fun surfaceColor(): Color = surface
    fun backgroundColor(): Color = background
    fun accentColor(): Color = accent
    fun systemBarColor(): Color = systemBar
    fun titleColor(): Color = title

    /** Colour of content drawn over the player and other dark backdrops. */
    fun foreground(): Color = content

    fun iconColor(): Color = iconPrimary

    /** These colours with those of a configuration palette (name to ARGB: primary, background, surface, text). */
    fun withPalette(palette: Map<String, Long>): AppColors {
        fun color(name: String, default: Color) = palette[name]?.let { Color(it.toInt()) } ?: default
        return copy(
            primary = color("primary", primary),
            background = color("background", background),
            surface = color("surface", surface),
            textPrimary = color("text", textPrimary),
        )
    }

    companion object {
        /** The app is dark-themed only. */
        val Dark = AppColors(
            primary = Color(0xFFE50914),
            accent = Color(0xFFFFB400),
            onAccent = Color(0xFF101010),
            background = Color(0xFF0E0E10),
            onBackground = Color(0xFFF5F5F5),
            surface = Color(0xFF1C1C20),
            onSurface = Color(0xFFF5F5F5),
            sheetBackground = Color(0xFF19191D),
            fieldBackground = Color(0xFF2A2A30),
            textPrimary = Color(0xFFFFFFFF),
            textSecondary = Color(0xFFB3B3B8),
            bodyText = Color(0xFFD9D9DE),
            title = Color(0xFFFFFFFF),
            content = Color(0xFFFFFFFF),
            inactive = Color(0xFF6B6B73),
            iconPrimary = Color(0xFFFFFFFF),
            iconSecondary = Color(0xFF9A9AA2),
            divider = Color(0xFF2E2E34),
            systemBar = Color(0xFF0E0E10),
        )
    }
}
