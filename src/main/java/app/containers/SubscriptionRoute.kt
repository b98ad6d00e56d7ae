@file:JvmName("SubscriptionRoute")

package app.containers

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.modules.ModuleState
import app.ui.compose.AssetCard
import kotlinx.coroutines.flow.StateFlow

/**
 * A container list made of one grid container: its items in a grid, opening through [onClick].
 * The grid starts at item [scrollIndex] and reports the items it shows (first, last) to
 * [onVisibleRange], which loads the next page near the end.
 */
@Composable
fun grid(
    contentPadding: PaddingValues,
    moduleState: StateFlow<ModuleState>,
    onVisibleRange: (Int, Int) -> Unit,
    onClick: (Any?) -> Any?,
    scrollIndex: Int,
) {
    val state by moduleState.collectAsState()
    val gridState = rememberLazyGridState(initialFirstVisibleItemIndex = scrollIndex)
    LaunchedEffect(gridState) {
        snapshotFlow {
            gridState.firstVisibleItemIndex to (gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
        }.collect { (first, last) -> onVisibleRange(first, last) }
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(120.dp),
        modifier = Modifier.testTag("container_grid"),
        state = gridState,
        contentPadding = contentPadding,
    ) {
        items(state.items, key = { it.id }) { asset ->
            AssetCard(asset, favorite = false, onClick = { onClick(asset) }, onLongClick = {})
        }
    }
}
