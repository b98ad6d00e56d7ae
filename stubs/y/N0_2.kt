package y

/** Minified `androidx.compose.foundation.gestures.ScrollScope` (the scroll scope of a running scroll). */
typealias N0_2 = androidx.compose.foundation.gestures.ScrollScope
