package drawing

/** Compose `Path`. */
typealias DrawPath = androidx.compose.ui.graphics.Path
