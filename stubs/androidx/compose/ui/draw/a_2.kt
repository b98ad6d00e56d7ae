package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Minified Compose `DrawModifierKt`. */
object a_2 {
    /** `drawBehind(block)` */
    fun c(modifier: Modifier, block: (DrawScope) -> Unit): Modifier = modifier.drawBehind { block(this) }
}
