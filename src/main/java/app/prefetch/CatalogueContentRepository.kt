package app.prefetch

import app.media.repository.MediaRepository
import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.mika.PrefetchConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * The content repository over the catalogue's [media] repository: a container's assets come from
 * `fetchContent` (its id and query, in the user's [language]), all in one page; the details
 * loaded ahead of time are kept for the details screens ([cached]).
 */
class CatalogueContentRepository(
    private val media: MediaRepository,
    private val language: () -> String,
) : ContentRepository {

    /** Details loaded ahead of time, by asset id. */
    private val details: MutableMap<String, MediaAsset> = ConcurrentHashMap()

    /**
     * The discovery service answers a container's whole list at once, so a page after the first
     * is empty; [contentDiscovery] and [baseUser] leave the query as the container names it.
     */
    override suspend fun getContainerPage(
        container: Container,
        contentDiscovery: Map<String, String>,
        offset: Int,
        baseUser: Boolean,
    ): ContainerPage {
        // A container that names no query only links somewhere: it lists nothing.
        if (offset > 0 || container.query.isEmpty()) return ContainerPage(emptyList(), hasMore = false, count = 0)
        @Suppress("UNCHECKED_CAST")
        val items = media.fetchContent(container.id, container.query, language()).getOrThrow() as List<Asset>
        return ContainerPage(items, hasMore = false, count = items.size)
    }

    override suspend fun prefetchAssets(assets: List<Asset>, ids: List<String>, config: PrefetchConfig, isTopRouting: Boolean) {
        if (!config.enable) return
        for (id in ids.distinct().filter { it !in details }) {
            media.fetchDetails(id).getOrNull()?.let { details[id] = it as MediaAsset }
        }
    }

    /** The details of [id] if they were loaded ahead of time. */
    fun cached(id: String): MediaAsset? = details[id]
}
