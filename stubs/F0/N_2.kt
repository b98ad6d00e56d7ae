package F0

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Minified `androidx.compose.ui.layout.Measurable`. */
typealias N_2 = Measurable

/** `measure(constraints)` */
fun Measurable.Y(constraints: Constraints): Placeable = measure(constraints)
