package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Minified `GraphicsLayerModifierKt`. */
object a_2 {
    /** `graphicsLayer(block)` */
    fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer(block)
}
