package U

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Minified material3 `graphicsLayer` block of the top bar title: its alpha follows [alpha]. */
class D_2(private val alpha: (() -> Float)?, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha?.invoke() ?: 1f
    }
}
