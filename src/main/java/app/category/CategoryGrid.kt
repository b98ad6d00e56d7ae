package app.category

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.containers.ContainerViewModel
import app.inject.gridViewModel
import app.media.repository.MediaRepository
import app.prefetch.ContainerPage
import app.prefetch.ContentRepository
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.mika.PrefetchConfig
import app1001.common.domain.model.mika.assets.Pagination
import tv.app1001.android.R

/** The catalogue's assets of one [type] ("movie", "show"), page by page through `fetchPage`. */
class TypePages(private val media: MediaRepository, private val type: String) : ContentRepository {

    override suspend fun getContainerPage(
        container: Container,
        contentDiscovery: Map<String, String>,
        offset: Int,
        baseUser: Boolean,
    ): ContainerPage {
        @Suppress("UNCHECKED_CAST")
        val page = media.fetchPage(type, offset / PAGE_SIZE, PAGE_SIZE, false).getOrThrow() as Pair<List<Asset>, Pagination>
        val (assets, pagination) = page
        return ContainerPage(assets, hasMore = pagination.start + assets.size < pagination.total, count = assets.size)
    }

    override suspend fun prefetchAssets(assets: List<Asset>, ids: List<String>, config: PrefetchConfig, isTopRouting: Boolean) = Unit

    companion object {
        /** Assets asked for per page. */
        const val PAGE_SIZE = 24

        /** The asset type a container's query filters on ("type=movie&sort=new" gives "movie"), or "". */
        fun typeOf(query: String): String =
            query.split('&').firstOrNull { it.startsWith("type=") }?.substringAfter('=').orEmpty()
    }
}

/**
 * The full list behind a rail or a category link: [container]'s items as one grid, its pages
 * loaded as the user scrolls. An item opens its details through [onNavigateToDetail].
 */
@Composable
fun CategoryGrid(
    key: String,
    container: Container,
    onUpPress: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    content: @Composable (ContainerViewModel) -> Unit,
) {
    val viewModel = gridViewModel(key, container.copy(template = Container.Template.Grid()), TypePages.typeOf(container.query))
    Column(modifier = Modifier.fillMaxSize().testTag("grid_screen")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onUpPress) { Text(stringResource(R.string.navBack)) }
            Text(container.title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(8.dp))
        }
        content(viewModel)
    }
}
