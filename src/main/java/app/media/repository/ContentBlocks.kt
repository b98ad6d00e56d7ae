package app.media.repository

import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonElement
import paging.PagedResult
import reporting.ErrorReporter
import timber.log.Timber

// The content repository's calls that have no loader of their own. Each one, like the loaders,
// answers a failure as a failed Result, logged and reported unless it is a cancellation.

private inline fun <T> runLogged(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: Throwable) {
    if (e !is CancellationException) {
        Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
        ErrorReporter.report(null, e)
    }
    Result.failure(e)
}

/** Titles that complete [query] among the assets of [type], in [language]. */
class FetchSuggestionsBlock(
    private val repository: MediaRepository,
    private val query: String,
    private val type: String,
    private val language: String,
) {
    suspend fun load(): Result<List<String>> = runLogged {
        repository.loadConfig().fetchSuggestions(query, type, language).suggestions
    }
}

/** The assets of playlist [id]: [top] of them after skipping [skip], shuffled when [shuffle]. */
class LoadPlaylistBlock(
    private val repository: MediaRepository,
    private val id: String,
    private val top: Int,
    private val skip: Int,
    private val shuffle: Boolean,
) {
    suspend fun load(): Result<List<MediaAsset>> = runLogged {
        val assets = repository.assetMapper.mapItems(repository.getClient().getPlaylist(id).mikaAssetsItem)
            .drop(skip)
            .take(top)
        if (shuffle) assets.shuffled() else assets
    }
}

/** The favourite assets [favoriteIds], in that order; ids the catalogue no longer has are left out. */
class FetchFavoritesBlock(
    private val favoriteIds: List<String>,
    private val repository: MediaRepository,
) {
    suspend fun load(): Result<List<MediaAsset>> = runLogged {
        if (favoriteIds.isEmpty()) return@runLogged emptyList()
        val byId = repository.assetMapper.mapItems(repository.getClient().getAssetsByIds(favoriteIds).mikaAssetsItem)
            .associateBy { it.id }
        favoriteIds.mapNotNull { byId[it] }
    }
}

/**
 * The first [pageSize] episodes of each season container in [containerIds] that belongs to one of
 * the shows [showIds], newest first when [reverseOrder], keyed by show id and season number.
 */
class MapAssetsBlock(
    private val containerIds: List<Any>,
    private val pageSize: Int,
    private val repository: MediaRepository,
    private val showIds: List<Any>,
    private val reverseOrder: Boolean,
) {
    suspend fun load(): Result<Map<Pair<String, Int>, PagedResult<Episode>>> = runLogged {
        val shows = showIds.map { it.toString() }.toSet()
        val pages = LinkedHashMap<Pair<String, Int>, PagedResult<Episode>>()
        for (containerId in containerIds.map { it.toString() }.distinct()) {
            val response = repository.getClient().getContainerEpisodes(containerId, reverseOrder, 0, pageSize)
            val episodes = response.mikaAssetsItem.filter { it.type == "episode" && it.showId in shows }
                .map { repository.assetMapper.toEpisode(it) }
            val first = episodes.firstOrNull() ?: continue
            val pagination = response.meta.pagination
            pages[first.showId to first.seasonNumber] = PagedResult(
                data = episodes,
                page = 0,
                limit = pagination.limit,
                hasMore = pagination.start + response.mikaAssetsItem.size < pagination.total,
            )
        }
        pages
    }
}

/** Recommendations for someone who watched [ids], with their images under the image resizer. */
class FetchRecommendationsBlock(
    private val ids: List<String>,
    private val repository: MediaRepository,
) {
    suspend fun load(): Result<List<MediaAsset>> = runLogged {
        val records = repository.loadConfig().fetchRecommendations(ids).assets
        val imageBaseUrl = repository.imageResizerUrl()
        records.sortedBy { it.order }.mapNotNull { repository.mediaAssetMapper.toMediaAsset(it, imageBaseUrl) }
    }
}

/** The assets whose title matches [query]. */
class FetchResultBlock(
    private val repository: MediaRepository,
    private val query: String,
) {
    suspend fun load(): Result<List<MediaAsset>> = runLogged {
        val records = repository.loadConfig().search(query).assets
        val imageBaseUrl = repository.imageResizerUrl()
        records.sortedBy { it.order }.mapNotNull { repository.mediaAssetMapper.toMediaAsset(it, imageBaseUrl) }
    }
}

/** The playback information (streams and their tracks) of asset [assetId]. */
class FetchTrackBlock(
    private val repository: MediaRepository,
    private val assetId: String,
) {
    suspend fun load(): Result<JsonElement> = runLogged { repository.getClient().getPlaybackInfo(assetId) }
}

/** The image resizer's URL: the one held now, else the one of a freshly loaded configuration. */
internal suspend fun MediaRepository.imageResizerUrl(): String =
    remoteSource.config.value.services.imageResizerServiceUrl.takeIf { it.isNotEmpty() }
        ?: requestConfiguration().services.imageResizerServiceUrl
