/*
 * Places the tabs, the divider and the indicator as material's TabRow does, except that a null
 * divider or indicator skips its slot here, where TabRow always subcomposes both.
 */
package Q

import androidx.compose.material.TabPosition
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Minified placement block of material `TabRow`: places the measured tabs side by side, then the
 * divider along the bottom and the indicator over the whole row.
 */
class s2_2(
    private val tabPlaceables: List<Any?>,
    private val scope: SubcomposeMeasureScope,
    private val divider: ComposableLambda?,
    private val tabWidth: Int,
    private val constraints: Constraints,
    private val tabRowHeight: Int,
    private val indicator: ComposableLambda?,
    private val tabPositions: List<Any?>,
    private val tabRowWidth: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            tabPlaceables.forEachIndexed { index, placeable ->
                (placeable as Placeable).placeRelative(index * tabWidth, 0)
            }
            if (divider != null) {
                scope.subcompose(u2_2.Divider) { divider.invoke(currentComposer, 0) }.forEach {
                    val placeable = it.measure(constraints.copy(minHeight = 0))
                    placeable.placeRelative(0, tabRowHeight - placeable.height)
                }
            }
            if (indicator != null) {
                @Suppress("UNCHECKED_CAST")
                val positions = tabPositions as List<TabPosition>
                scope.subcompose(u2_2.Indicator) { indicator.invoke(positions, currentComposer, 0) }.forEach {
                    it.measure(Constraints.fixed(tabRowWidth, tabRowHeight)).placeRelative(0, 0)
                }
            }
        }
    }
}
