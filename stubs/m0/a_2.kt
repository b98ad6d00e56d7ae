package m0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Minified `androidx.compose.ui.draw.AlphaKt`. */
object a_2 {
    /** `alpha(alpha)` */
    fun c(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
