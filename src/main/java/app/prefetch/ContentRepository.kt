package app.prefetch

import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.mika.PrefetchConfig

/** One page of a container's assets: [count] is how far the next page's offset moves. */
data class ContainerPage(
    val items: List<Asset>,
    val hasMore: Boolean,
    val count: Int,
)

/** The content the start-content prefetch reads and warms. */
interface ContentRepository {

    /**
     * The page of [container]'s assets at [offset]; [contentDiscovery] names the discovery
     * endpoints, [baseUser] whether the user holds no premium package.
     */
    suspend fun getContainerPage(
        container: Container,
        contentDiscovery: Map<String, String>,
        offset: Int,
        baseUser: Boolean,
    ): ContainerPage

    /** Loads the details of the assets [ids] (of [assets]) ahead of time. */
    suspend fun prefetchAssets(assets: List<Asset>, ids: List<String>, config: PrefetchConfig, isTopRouting: Boolean)
}
