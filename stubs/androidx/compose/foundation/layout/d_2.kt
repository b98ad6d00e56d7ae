package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.layout.SizeKt`; sizes in dp as the compiled code passes them. */
object d_2 {
    /** `FillWholeMaxWidth`: `Modifier.fillMaxWidth()`. */
    val c: Modifier = Modifier.fillMaxWidth()

    /** `fillMaxWidth(fraction)` */
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** `height(height)` */
    fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** `size(size)` */
    fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** `height(height)`, the height given as a whole number of dp. */
    fun d(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    /** `size(size)`, the size given as a whole number of dp. */
    fun k(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    /** `wrapContentWidth()` */
    fun s(modifier: Modifier): Modifier = modifier.wrapContentWidth()
}
