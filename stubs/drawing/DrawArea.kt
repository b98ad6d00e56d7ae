package drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.layer.GraphicsLayer

/** `getDrawContext()` */
fun DrawScope.drawContext(): DrawContext = drawContext

/** `getCanvas()` */
fun DrawContext.currentCanvas(): Canvas = canvas

/** `getSize-NH-jbRc()` */
fun DrawContext.getSize_NH_jbRc(): Size = size

/** `getGraphicsLayer()` */
fun DrawContext.currentLayer(): GraphicsLayer? = graphicsLayer

/** `setCanvas(canvas)` */
fun DrawContext.replaceCanvas(canvas: Canvas) {
    this.canvas = canvas
}

/** `setSize-uvyYCjk(size)` */
fun DrawContext.applySize(size: Size) {
    this.size = size
}

/** `setGraphicsLayer(layer)` */
fun DrawContext.replaceLayer(layer: GraphicsLayer?) {
    graphicsLayer = layer
}

/**
 * `drawPath-GBMwjPU$default(scope, path, brush, alpha, style, mask)`: a set bit of [defaults]
 * (4 alpha, 8 style, 16 colorFilter, 32 blendMode) takes that parameter's default.
 */
fun DrawScope.Companion.drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, defaults: Int) {
    // Colour filter and blend mode always take their defaults here, whatever bits 16 and 32 say;
    // Compose's default call passes given ones on.
    scope.drawPath(
        path,
        brush,
        alpha = if (defaults and 4 != 0) 1f else alpha,
        style = if (defaults and 8 != 0 || style == null) androidx.compose.ui.graphics.drawscope.Fill else style,
    )
}
