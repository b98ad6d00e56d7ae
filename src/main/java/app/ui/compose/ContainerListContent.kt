/*
 * Builds a lazy vertical list of horizontal rails from a view model. Used as a LazyListScope
 * builder, it adds an optional top item, one item per container that has module state, an end
 * marker and an optional bottom item. Each row collects its container's state flow and restores
 * the rail's scroll from the stored scroll index. It reports scrolls, impressions and clicks to
 * the view model as ContainerEvents before any outer callback runs. Assets are drawn by AssetCard.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.containers.ContainerViewModel
import app.containers.SubscriptionLambda
import app.rails.RailState
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import coil.compose.AsyncImage
import mobile.ui.modular.module.ContainerEvent
import tv.app1001.android.R

/**
 * The rows of a container list, one per container of [viewModel] that has items, between
 * [topContent] and [bottomContent]. An item opens through [onClick] and offers its actions through
 * [onLongClick]; a container header with a link opens it through [onActionSelected]. The end of
 * the list calls [onPlaceholderAttached]. [indexState] is the row the user last opened an item
 * from; [extraState] the ids of the assets on the user's list.
 */
class ContainerListContent(
    private val viewModel: ContainerViewModel,
    private val onClick: (Any?) -> Any?,
    private val onLongClick: (Any?) -> Any?,
    private val onActionSelected: (Any?) -> Any?,
    private val topContent: (@Composable () -> Unit)?,
    private val onPlaceholderAttached: () -> Any?,
    private val bottomContent: (@Composable () -> Unit)?,
    private val indexState: State<Int>,
    private val extraState: State<Set<String>>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        topContent?.let { content -> scope.item(key = "top") { content() } }
        // A container that is missing from moduleStates gets no item at all. Item keys use the row
        // index, so a row's saved Compose state follows its position rather than its container.
        viewModel.containers.forEachIndexed { row, container ->
            val moduleState = viewModel.moduleStates[container] ?: return@forEachIndexed
            scope.item(key = "row_$row") {
                // Collecting inside the item means only this row recomposes when its container's
                // state changes.
                val state by moduleState.collectAsState()
                if (state.items.isNotEmpty()) {
                    ContainerRow(container, row, state.items, state.scrollIndex)
                } else if (container.query.isEmpty() && container.link.isNotEmpty()) {
                    // A container that only links somewhere (no items of its own) shows its title.
                    TextButton(onClick = { onActionSelected(container) }, modifier = Modifier.testTag("container_${container.id}")) {
                        Text(container.title)
                    }
                }
                // A container that loaded no items otherwise takes no room.
            }
        }
        // A lazy list composes the end item only when it scrolls into view, so
        // onPlaceholderAttached fires then. It may fire again if the item leaves composition and
        // comes back. The 1 dp spacer gives the item a measurable size.
        scope.item(key = "end") {
            LaunchedEffect(Unit) { onPlaceholderAttached() }
            Spacer(Modifier.height(1.dp))
        }
        bottomContent?.let { content -> scope.item(key = "bottom") { content() } }
    }

    @Composable
    private fun ContainerRow(container: Container, row: Int, items: List<Asset>, scrollIndex: Int) {
        // Reading extraState here means a change to the user's list recomposes the row and updates
        // each card's mark.
        val favorites = extraState.value
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("container_${container.id}")) {
            // The rail header (SubscriptionLambda kind 0): title, and See all for a linked container.
            val railState = remember(container, items) {
                // The rail state is rebuilt only when the container or its items change. See all
                // appears for every container type except NonClickable.
                mutableStateOf(RailState(container, items, showSeeAll = container.type != Container.ContainerType.NonClickable))
            }
            val header = remember(railState) { SubscriptionLambda(0, railState, onActionSelected) }
            header(currentComposer, 0)
            // The initial index applies only when the state is created, so scrollIndex restores
            // the rail's position when the row is composed again.
            val rowState = rememberLazyListState(initialFirstVisibleItemIndex = scrollIndex)
            // snapshotFlow emits the starting index and then each distinct change, so the restored
            // position is also reported as a RowScrolled.
            LaunchedEffect(rowState) {
                snapshotFlow { rowState.firstVisibleItemIndex }
                    .collect { viewModel.processEvent(ContainerEvent.RowScrolled(container, it)) }
            }
            LazyRow(
                state = rowState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying by asset id keeps each card tied to its asset across inserts and
                // reorders. ItemShown fires each time a card enters composition.
                itemsIndexed(items, key = { _, asset -> asset.id }) { index, asset ->
                    LaunchedEffect(index) { viewModel.processEvent(ContainerEvent.ItemShown(container, index)) }
                    // Events are sent before navigation. For example, with indexState 2, a tap in
                    // row 5 sends ItemClicked, then ListScrolled(5), then calls onClick; a tap in
                    // row 2 skips ListScrolled.
                    AssetCard(
                        asset,
                        favorite = asset.id in favorites,
                        onClick = {
                            viewModel.processEvent(ContainerEvent.ItemClicked(container, asset, index))
                            if (indexState.value != row) viewModel.processEvent(ContainerEvent.ListScrolled(row))
                            onClick(asset)
                        },
                        onLongClick = { onLongClick(asset) },
                    )
                }
            }
        }
    }
}

/** One item of a container: its first image, its title, and a mark when it is on the user's list. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AssetCard(asset: Asset, favorite: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // combinedClickable tells a tap apart from a long press, and it needs the experimental opt-in.
    Column(
        Modifier.width(120.dp).combinedClickable(onClick = onClick, onLongClick = onLongClick).testTag("asset_${asset.id}"),
    ) {
        // A missing image, or a ratio of 0 or less, falls back to 2:3, so the artwork of the 120
        // dp wide card is 180 dp tall.
        val image = asset.images.firstOrNull()
        AsyncImage(
            model = image?.url,
            contentDescription = asset.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(image?.aspectRatio?.takeIf { it > 0f } ?: (2f / 3f)),
        )
        // An empty displayTitle falls back to title.
        Text(
            asset.displayTitle.ifEmpty { asset.title },
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        if (favorite) Text(stringResource(R.string.myList), style = MaterialTheme.typography.labelSmall)
    }
}
