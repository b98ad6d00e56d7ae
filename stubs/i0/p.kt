package i0

import androidx.compose.ui.Modifier

/** Minified `androidx.compose.ui.Modifier`. */
typealias p = Modifier

/** `Modifier.Companion`, the empty modifier. */
val Modifier.Companion.a: Modifier
    get() = this
