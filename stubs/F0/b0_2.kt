package F0

import androidx.compose.ui.layout.Placeable

/** Minified `androidx.compose.ui.layout.Placeable`. */
typealias b0_2 = Placeable

/** `getHeight()` */
val Placeable.b: Int
    get() = height
