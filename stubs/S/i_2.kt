@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package S

/** Minified material-ripple `RippleContainer` (internal to material-ripple in Kotlin, so here too). */
internal typealias i_2 = androidx.compose.material.ripple.RippleContainer
