package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

/** A layer's scale, alpha, elevation, rotation and shape, applied to its graphics layer. */
data class GraphicsLayerState(
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val alpha: Float = 1f,
    val shadowElevation: Float = 0f,
    val rotationZ: Float = 0f,
    val cameraDistance: Float = 8f,
    val transformOrigin: TransformOrigin = TransformOrigin.Center,
    val shape: Shape = RectangleShape,
    val clip: Boolean = false,
    val ambientShadowColor: Color = Color.Black,
    val spotShadowColor: Color = Color.Black,
)
