package C

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/** Minified `androidx.compose.foundation.layout.PaddingValuesImpl`, used as `PaddingValues`. */
typealias d0_2 = PaddingValues

/** `PaddingValuesImpl(start, top, end, bottom)` */
fun d0_2(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)
