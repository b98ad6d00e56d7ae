package F0

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp

/** Minified `androidx.compose.ui.layout.SubcomposeMeasureScope`. */
typealias m0_2 = SubcomposeMeasureScope

/** `subcompose(slotId, content)`; the content comes as a compiled composable lambda. */
@Suppress("UNCHECKED_CAST")
fun SubcomposeMeasureScope.c(slotId: Any?, content: Any?): List<Measurable> =
    subcompose(slotId, content as @Composable () -> Unit)

/** `Int.toDp()` */
fun SubcomposeMeasureScope.S(value: Int): Dp = value.toDp()

/** `layout(width, height, alignmentLines, placementBlock)` */
@Suppress("UNCHECKED_CAST")
fun SubcomposeMeasureScope.U(
    width: Int,
    height: Int,
    alignmentLines: Map<out Any?, Int>,
    placementBlock: (Placeable.PlacementScope) -> Unit,
): MeasureResult = layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { placementBlock(this) }
