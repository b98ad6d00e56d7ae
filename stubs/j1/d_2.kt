package j1

import androidx.compose.ui.layout.MeasurePolicy

/** Compose UI popup's `SimpleStack` measure policy (internal to Compose UI; stand-in). */
object d_2 {
    /** Children stacked at the top start; the layout takes the largest child's size. */
    val c: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
