package C

/** Minified `androidx.compose.foundation.layout.RowScope`. */
typealias k0_2 = androidx.compose.foundation.layout.RowScope
