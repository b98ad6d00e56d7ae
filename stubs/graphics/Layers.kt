package graphics

/** Compose `Matrix` (its `values`). */
typealias MatrixValues = androidx.compose.ui.graphics.Matrix

/** Compose `GraphicsLayerScope`. */
typealias LayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
