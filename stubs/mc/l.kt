package mc

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.BorderKt`. */
object l {
    /** `border(width.dp, color, shape)` */
    fun f(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
