package m0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Minified `androidx.compose.ui.draw.ClipKt`. */
object f_2 {
    /** `clip(shape)` */
    fun f(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
