package p0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/** Minified `androidx.compose.ui.graphics.GraphicsLayerScope`. */
typealias O_2 = GraphicsLayerScope

/** `alpha = value` */
fun GraphicsLayerScope.a(value: Float) {
    alpha = value
}

/** `scaleX = value` */
fun GraphicsLayerScope.w(value: Float) {
    scaleX = value
}

/** `scaleY = value` */
fun GraphicsLayerScope.A(value: Float) {
    scaleY = value
}

/** `transformOrigin = value` */
fun GraphicsLayerScope.F(value: TransformOrigin) {
    transformOrigin = value
}
