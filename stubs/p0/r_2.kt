package p0

import androidx.compose.ui.graphics.Color

/** Minified `androidx.compose.ui.graphics.Color`. */
typealias r_2 = Color

/** `Color.White` (text and fills drawn over dark backdrops). */
val Color.Companion.f: Color
    get() = Color.White

/** `Color.Transparent` (backgrounds of secondary buttons). */
val Color.Companion.i: Color
    get() = Color.Transparent

/** A light colour: icons drawn over the dark footer of the maintenance screen. */
val Color.Companion.j: Color
    get() = Color.White
