package p0

/** Minified `androidx.compose.ui.graphics.Outline`. */
typealias H_2 = androidx.compose.ui.graphics.Outline

/** Minified `Outline.Generic`. */
typealias E_2 = androidx.compose.ui.graphics.Outline.Generic

/** Minified `androidx.compose.ui.graphics.Path`. */
typealias h_2 = androidx.compose.ui.graphics.Path
