package i0

/** Minified `androidx.compose.ui.Alignment` (the second slot of ComposeLambda case 10). */
typealias f_2 = androidx.compose.ui.Alignment
