package paint

/** Compose `Brush`. */
typealias FillBrush = androidx.compose.ui.graphics.Brush

/** Compose `Outline.Generic` (an outline given by a path). */
typealias OutlineShape = androidx.compose.ui.graphics.Outline.Generic

/** Compose `Path`. */
typealias PathData = androidx.compose.ui.graphics.Path
