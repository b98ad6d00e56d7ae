package transition

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * The scale-in of a layer: at [fraction] of the animation the layer is drawn at that fraction of
 * its width, grown from its top-start corner.
 */
object ScaleMath {
    val ORIGIN: TransformOrigin = TransformOrigin(0f, 0f)

    fun currentSize(scope: GraphicsLayerScope, fraction: Float): Float = scope.size.width * fraction.coerceIn(0f, 1f)

    fun targetSize(scope: GraphicsLayerScope, fraction: Float): Float = scope.size.width
}
