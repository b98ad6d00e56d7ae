package y

/** Minified Compose `androidx.compose.foundation.gestures.ScrollScope`. */
typealias L0_2 = androidx.compose.foundation.gestures.ScrollScope
