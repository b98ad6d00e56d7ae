package u

/** Minified `androidx.compose.animation.AnimatedVisibilityScope` (receiver of AnimatedVisibility content). */
typealias j_2 = androidx.compose.animation.AnimatedVisibilityScope
