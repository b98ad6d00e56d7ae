package F0

/** Minified `androidx.compose.ui.layout.ContentScale`. */
typealias j_2 = androidx.compose.ui.layout.ContentScale
