package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/** Minified `androidx.compose.ui.layout.OnRemeasuredModifierKt`. */
object a_2 {
    /** `onSizeChanged(onSizeChanged)` */
    fun e(modifier: Modifier, onSizeChanged: (IntSize) -> Unit): Modifier = modifier.onSizeChanged(onSizeChanged)
}
