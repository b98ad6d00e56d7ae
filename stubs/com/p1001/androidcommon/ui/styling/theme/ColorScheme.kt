// Stand-in for the in-house p1001 "androidcommon" styling library, which is not served: the few
// colours the screens read, taken from the Material 3 colour scheme the app theme provides.
package com.p1001.androidcommon.ui.styling.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The library's colour scheme, with the members the screens use. */
@Immutable
data class ColorScheme(
    val primary: Color,
    /** Background of composite screens (menus), also given to the navigation bar. */
    val complexBackground: Color,
    /** Tint of the app logo. */
    val logoTint: Color,
)

/** The scheme of the surrounding theme. */
@Composable
fun rememberColorScheme(): ColorScheme {
    val scheme = MaterialTheme.colorScheme
    return ColorScheme(
        primary = scheme.primary,
        complexBackground = scheme.background,
        logoTint = scheme.onBackground,
    )
}

/** Text on surfaces (menu rows). */
val OnSurfaceColor: Color = Color(0xFFF5F5F5)

/** The chevron at the end of a menu row. */
val ChevronColor: Color = Color(0xFF9A9AA2)
