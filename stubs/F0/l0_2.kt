package F0

/** Minified `SubcomposeLayoutState`. */
typealias l0_2 = androidx.compose.ui.layout.SubcomposeLayoutState
