package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.layout.PaddingKt`; sizes in dp as the compiled code passes them. */
object a_2 {
    /**
     * `PaddingValues(start, top, end, bottom)` with the defaults of [defaults] (bit 0 start, 1 top,
     * 2 end, 3 bottom; a defaulted side is 0 dp); start and end are always defaulted here.
     */
    @JvmStatic
    fun c(defaults: Int, top: Float, bottom: Float): PaddingValues = PaddingValues(
        top = if (defaults and 2 != 0) 0.dp else top.dp,
        bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
    )

    /** `padding(paddingValues)` */
    fun j(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** `padding(all)` */
    fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** `padding(horizontal, vertical)` */
    fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** `padding(horizontal, vertical)`, the vertical padding given as a whole number of dp. */
    fun l(modifier: Modifier, horizontal: Float, vertical: Int): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** `padding(horizontal, vertical)$default`: a set bit of [defaults] (1 horizontal, 2 vertical) takes 0. */
    fun m(horizontal: Float, vertical: Float, defaults: Int, modifier: Modifier): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    /**
     * `padding(start, top, end, bottom)$default`: a set bit of [defaults] (1 start, 2 top, 4 end,
     * 8 bottom) takes 0.
     */
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )
}
