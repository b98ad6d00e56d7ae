package Q

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Minified material `androidx.compose.material.TabRowKt`. */
object t2_2 {
    /**
     * `TabRow(selectedTabIndex, modifier, backgroundColor, contentColor, indicator, divider, tabs)`
     * in its compiled form (colours packed); a missing indicator or divider takes TabRow's default.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(
        selectedTabIndex: Int,
        changed: Int,
        backgroundColor: Long,
        contentColor: Long,
        composer: Composer,
        modifier: Modifier,
        indicator: ComposableLambda?,
        divider: ComposableLambda?,
        tabs: ComposableLambda?,
    ) {
        // Both colours are always used as passed, with no default mask. In the compiled material
        // TabRow, a defaulted background becomes MaterialTheme's primarySurface and a defaulted
        // content colour becomes contentColorFor of that background.
        val body: @Composable () -> Unit = {
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = modifier,
                backgroundColor = Color(backgroundColor.toULong()),
                contentColor = Color(contentColor.toULong()),
                indicator = { positions: List<TabPosition> ->
                    if (indicator != null) {
                        indicator.invoke(positions, currentComposer, 0)
                    } else {
                        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[selectedTabIndex]))
                    }
                },
                divider = { if (divider != null) divider.invoke(currentComposer, 0) else TabRowDefaults.Divider() },
                tabs = { tabs?.invoke(currentComposer, 0) },
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
