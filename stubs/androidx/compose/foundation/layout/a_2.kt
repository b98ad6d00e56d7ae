package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.layout.PaddingKt`; sizes in dp as the compiled code passes them. */
object a_2 {
    /** `padding(paddingValues)` */
    fun j(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** `padding(all)` */
    fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** `padding(horizontal, vertical)` */
    fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
