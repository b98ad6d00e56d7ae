/*
 * Runs a one-time background prefetch on first launch. It collects the query-backed containers of
 * the top and sub navigation pages, fetches their assets page by page with bounded concurrency,
 * and passes movie, show and episode ids to the repository. It then warms the image loader.
 * prefetchOnLaunch decides whether to run at all, and prefetchNavigationContainers fills
 * imageCache. The images are drained only after both asset batches finish, so the channel sees
 * every image collected. Containers are deduplicated by the string formed by joining query and
 * recommendationId.
 */
package app.prefetch

import android.content.Context
import android.graphics.drawable.Drawable
import app.datastore.PrefetchStore
import app.domain.ContentPrefetcher
import app.network.NetworkType
import app.subscription.ConfigFetcher
import app.subscription.ConfigSource
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Image
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.mika.PrefetchConfig
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.Target
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds shared state for one launch run: a semaphore of 5 permits bounds concurrent container page
 * requests across all containers, and imageCache gathers image keys from containers and top
 * assets.
 */
internal class PrefetchContent(
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val configSource: ConfigSource,
    private val contentRepository: ContentRepository,
    private val prefetchStore: PrefetchStore,
    private val configFetcher: ConfigFetcher,
) : ContentPrefetcher {

    // Limits the number of container pages fetched at the same time.
    private val prefetchSemaphore = Semaphore(5)

    // In-memory caches.
    private val imageCache: MutableMap<String, Image> = ConcurrentHashMap()
    private val containerAssetCache: MutableMap<String, List<Asset>> = ConcurrentHashMap()

    // Fence against re-running within a session.
    // NOTE: This only deduplicates within a single process lifetime; it resets on process death.
    private var prefetchStarted = false

    /**
     * Returns once the checks pass and the job is launched; the prefetch itself keeps running in
     * applicationScope after this suspend call completes.
     */
    override suspend fun prefetchOnLaunch(
        context: Context,
        imageLoader: ImageLoader,
        mikaConfigurationResponse: MikaConfigurationResponse,
        applicationConfiguration: ApplicationConfiguration,
        network: StateFlow<NetworkType>,
    ) {
        val prefetchConfig = mikaConfigurationResponse.prefetchConfig

        // When the remote config disables prefetch, nothing is read from the store and no flags
        // change.
        if (!prefetchConfig.enable) {
            Timber.tag(TAG).d("Prefetch disabled from Mika")
            return
        }

        // Skip if already done.
        if (!prefetchStore.isFirstLaunchComplete.first() && !prefetchStarted) {
            // Reads only the current network value, without waiting. A non-Wi-Fi launch returns
            // before prefetchStarted is set, so a later call on Wi-Fi can still start the
            // prefetch.
            if (network.value != NetworkType.WIFI) {
                Timber.tag(TAG).d("Delay fetching on non-wifi network connection, exiting")
                return
            }
            Timber.tag(TAG).d("Starting first-launch background prefetch.")
            // Set before launching so that a second call in the same process takes the skip branch
            // while the first run is still in progress.
            prefetchStarted = true
            // Launched in applicationScope rather than the caller's scope, so cancelling the
            // caller does not stop the prefetch.
            applicationScope.launch(ioDispatcher) {
                prefetchNavigationContainers(mikaConfigurationResponse, applicationConfiguration)
                // The containers' batches have ended: later launches skip the first-launch prefetch.
                prefetchStore.setFirstLaunchComplete()
                // With an unlimited channel, trySend is not refused for lack of capacity. Closing
                // it lets the for loop in prefetchImages finish after the last image.
                val images = Channel<Image>(Channel.UNLIMITED)
                // Copies whatever imageCache holds at this point, which is after both container
                // batches have been processed.
                imageCache.values.forEach { image -> images.trySend(image) }
                images.close()
                prefetchImages(context, imageLoader, images)
            }
        } else {
            Timber.tag(TAG).d("Prefetch already completed – skipping.")
        }
    }

    private suspend fun prefetchNavigationContainers(
        mikaConfigurationResponse: MikaConfigurationResponse,
        applicationConfiguration: ApplicationConfiguration,
    ) {
        val userInterface = mikaConfigurationResponse.ui
        val contentDiscovery = userInterface.contentDiscovery
        val prefetchConfig = mikaConfigurationResponse.prefetchConfig

        // Collect and deduplicate top-routing query containers by composite key
        val topContainersList =
            buildList {
                // Every page behind a top route contributes its query containers, in route order,
                // before deduplication.
                applicationConfiguration.topNavigationRoutes.map { it.page }.forEach { page ->
                    Timber.tag(TAG).d("Fetching topNavigationRoutes: Template: ${page.template} - ${page.title} ")
                    addAll(queryContainers(page))
                }
            }
                .distinctBy { container -> "${container.query}${container.recommendationId}" }

        Timber.tag(TAG).d("Prefetching ${topContainersList.size} top container(s).")

        // These keys drop sub-route containers that a top route already covers. For example, query
        // "q" with recommendationId "r" gives key "qr" on both lists, and the sub copy is dropped.
        val topContainerKeys = topContainersList
            .map { container -> "${container.query}${container.recommendationId}" }
            .toSet()

        // Collect and deduplicate subroutes containers, then filter out topRouting overlaps
        val subContainersList =
            buildList {
                applicationConfiguration.subNavigationRoutes.map { it.page }.forEach { page ->
                    Timber.tag(TAG).d("Fetching subNavigationRoutes: Template: ${page.template} ")
                    addAll(queryContainers(page))
                }
            }

        // Despite its name, this holds Container objects: distinct sub containers whose key is not
        // among the top keys.
        val subContainerKeys = subContainersList
            .distinctBy { container -> "${container.query}${container.recommendationId}" }
            .filter { container -> !topContainerKeys.contains("${container.query}${container.recommendationId}") }

        Timber.tag(TAG).d("Prefetching ${subContainerKeys.size} sub container(s).")

        // Cache container images for prefetch
        val imageResizerServiceUrl = mikaConfigurationResponse.services.imageResizerServiceUrl
        val allNavContainers = topContainersList + subContainerKeys

        // Each container image path is prefixed with the resizer service URL, and the literal
        // string "null" is treated as no image. A later image with the same resolved key
        // overwrites the earlier entry.
        allNavContainers.forEach { container ->
            val imageLandscape = container.imageLandscape.takeUnless { it == "null" }
            if (imageLandscape != null) {
                val landscapeImage =
                    Image(Image.Type.FullWidth, 5.5555553f, imageResizerServiceUrl + imageLandscape)
                imageCache[landscapeImage.resolveImageKey()] = landscapeImage
            }
            val imagePortrait = container.image.takeUnless { it == "null" }
            if (imagePortrait != null) {
                val portraitImage =
                    Image(Image.Type.FullWidth, 2.28f, imageResizerServiceUrl + imagePortrait)
                imageCache[portraitImage.resolveImageKey()] = portraitImage
            }
        }

        // If the fetch fails, getOrDefault supplies false, and that value is passed to every
        // container page request.
        val baseUser = configFetcher.fetch().getOrDefault(false)
        // Every top container is fetched concurrently while the semaphore limits the page requests
        // in flight. A container that fails yields an empty list, so its siblings still complete.
        val topContainerAssets = coroutineScope {
            topContainersList
                .map { container -> async { fetchContainerAssets(container, contentDiscovery, baseUser) } }
                .awaitAll()
                .flatten()
        }

        // A plain list, so each membership check in the sub filter scans all top asset ids.
        val topAssetIds = topContainerAssets.map { it.id }

        // Runs only after all top containers finish. It removes assets already found under top
        // routes, but duplicates among sub containers remain.
        val subContainerAssets = coroutineScope {
            subContainerKeys
                .map { container -> async { fetchContainerAssets(container, contentDiscovery, baseUser) } }
                .awaitAll()
                .flatten()
                .filter { asset -> asset.id !in topAssetIds }
        }

        // The top batch is handed to the repository before the sub batch, and each batch is
        // skipped when it is empty.
        if (topContainerAssets.isNotEmpty()) {
            prefetchAssetBatch(
                assets = topContainerAssets,
                config = prefetchConfig,
                isTopRouting = true,
            )
        }

        if (subContainerAssets.isNotEmpty()) {
            prefetchAssetBatch(
                assets = subContainerAssets,
                config = prefetchConfig,
                isTopRouting = false,
            )
        }
    }

    /**
     * Fetches the assets of one container page by page and returns them, or an empty list on
     * failure. Each page fetch waits for a permit of [prefetchSemaphore] and is bounded by
     * [CONTAINER_FETCH_TIMEOUT_MS].
     *
     * Paginates until:
     * - All pages are retrieved, or
     * - [MAX_PAGES_PER_CONTAINER] pages have been fetched (hard ceiling).
     */
    private suspend fun fetchContainerAssets(
        container: Container,
        contentDiscovery: Map<String, String>,
        baseUser: Boolean,
    ): List<Asset> =
        runCatching {
            val allAssets: MutableList<Asset> = mutableListOf()
            var offset = 0
            var pages = 0

            // For example, pages of count 20 with hasMore true move offset through 20, 40 and so
            // on. After the seventh page the loop stops even if hasMore is still true.
            do {
                pages++
                prefetchSemaphore.acquire()
                // The finally block returns the permit even when the request times out or throws,
                // so other containers are not starved.
                val assetsContainerPage = try {
                    withTimeoutOrNull(CONTAINER_FETCH_TIMEOUT_MS) {
                        contentRepository.getContainerPage(container, contentDiscovery, offset, baseUser)
                    }
                } finally {
                    prefetchSemaphore.release()
                }

                // A timed-out page ends pagination for this container but keeps the assets already
                // collected.
                if (assetsContainerPage == null) break

                allAssets.addAll(assetsContainerPage.items)

                val nextAvailable = assetsContainerPage.hasMore
                // The offset advances by the page's reported count, not by the number of items
                // actually received.
                offset += assetsContainerPage.count

                Timber.tag(TAG).d(
                    "Fetched page for '${container.title}' offset=$offset items=${assetsContainerPage.items.size}",
                )
            } while (nextAvailable && pages < MAX_PAGES_PER_CONTAINER)
            allAssets
        }.onFailure {
            Timber.tag(TAG).d(it, "Failed to fetch assets for '${container.title}'")
        }.getOrDefault(emptyList())

    /**
     * Only top-routing batches add their assets' images to imageCache, so sub-route asset images
     * are never prefetched.
     */
    private suspend fun prefetchAssetBatch(
        assets: List<Asset>,
        config: PrefetchConfig,
        isTopRouting: Boolean,
    ) {
        // caching images associated with assets
        if (isTopRouting) {
            assets
                .flatMap { asset -> asset.images }
                .distinct()
                .forEach { image -> imageCache[image.resolveImageKey()] = image }
        }

        // Only Movie, Show and Episode ids are collected, yet the full asset list, including other
        // types, is still passed to prefetchAssets.
        val ids = assets
            .filter { asset ->
                asset is Movie || asset is Show || asset is Episode
            }
            .map(Asset::id)
            .distinct()

        if (ids.isEmpty()) return // nothing to prefetch

        // Moves the repository call onto ioDispatcher even when the caller is already on it.
        withContext(ioDispatcher) {
            contentRepository.prefetchAssets(assets, ids, config, isTopRouting)
        }
    }

    /**
     * Loads images one at a time in channel order, and each execute call suspends until its
     * request finishes.
     */
    private suspend fun prefetchImages(
        context: Context,
        imageLoader: ImageLoader,
        channel: Channel<Image>,
    ) {
        val imageTarget =
            object : Target {
                override fun onError(error: Drawable?) {
                    super.onError(error)
                }

                override fun onSuccess(result: Drawable) {
                    super.onSuccess(result)
                }
            }

        // Drain the channel.
        for (image in channel) {
            // Each image has its own catch, so a failed request is logged and draining continues
            // with the next image.
            try {
                // Memory caching is disabled for these requests, so the loads are not kept in the
                // loader's memory cache.
                val imageRequest =
                    ImageRequest.Builder(context)
                        .data(image.resolveImageKey())
                        .target(imageTarget)
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .build()
                imageLoader.execute(imageRequest)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to prefetch image: ${image.resolveImageKey()}")
            }
        }
    }

    /**
     * Prefers templateUrl and falls back to url only when templateUrl is empty.
     */
    private fun Image.resolveImageKey(): String = this.templateUrl.ifEmpty { this.url }

    /**
     * Keeps a container when it has a query, a recommendation id, or both.
     */
    private fun queryContainers(page: Page): List<Container> =
        page.containerList.filter { it.query.isNotEmpty() || it.recommendationId.isNotEmpty() }

    private companion object {
        const val TAG = "PrefetchContent"
        /**
         * Applies separately to each page request, not to the whole container.
         */
        const val CONTAINER_FETCH_TIMEOUT_MS = 30_000L
        const val MAX_PAGES_PER_CONTAINER = 7
    }
}
