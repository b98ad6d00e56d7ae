package C

/** Minified `androidx.compose.foundation.layout.PaddingValues` (the padding slots of list headers). */
typealias W_2 = androidx.compose.foundation.layout.PaddingValues
