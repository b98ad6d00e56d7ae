package show

import app.auth.SubmitEventWrapper
import app.auth.stringActionRunner
import app.media.repository.MediaRepository
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Show
import auth.AuthRepository
import domain.ContainerDataSource
import domain.ContainerRecord
import domain.DetailRepository
import domain.EpisodesRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Shows, their seasons' episodes and assets' details from the catalogue ([media]); the user's
 * watchlist through the favourites use cases on the account ([account]).
 */
class CatalogueShows(
    private val media: MediaRepository,
    private val account: AuthRepository,
) : ShowRepository, EpisodesRepository, DetailRepository, ContainerDataSource {

    /** The episode container of each season loaded, by season id. */
    private val seasonContainers: MutableMap<String, String> = ConcurrentHashMap()

    private val containers = MutableStateFlow<Map<String, ContainerRecord>>(emptyMap())

    /** The show with its seasons (each with its first episodes), through `fetchPlaylistItems`. */
    override fun observeShow(id: String): Flow<Show> = flow {
        @Suppress("UNCHECKED_CAST")
        val loaded = media.fetchPlaylistItems(listOf(Show(id, "")), true).getOrThrow() as Pair<List<Show>, *>
        val show = loaded.first.first()
        for (season in show.seasons) seasonContainers[season.id] = season.containerId
        emit(show)
    }

    /** A page of [seasonId]'s episodes from its episode container. */
    override fun getEpisodes(page: Int, showId: String, seasonId: String, reverseOrder: Boolean): Flow<List<Episode>> = flow {
        val containerId = seasonContainers[seasonId] ?: seasonId
        val response = media.getClient().getContainerEpisodes(containerId, reverseOrder, page, EPISODES_PER_PAGE)
        emit(response.mikaAssetsItem.filter { it.type == "episode" }.map { media.assetMapper.toEpisode(it) })
    }

    override fun observeDetails(id: String, userId: String): Flow<Any?> = flow { emit(media.fetchDetails(id).getOrThrow()) }

    override suspend fun setInWatchlist(id: String, inWatchlist: Boolean) {
        (if (inWatchlist) stringActionRunner(id, account) else SubmitEventWrapper(id, account)()).getOrThrow()
    }

    override fun query(containerId: String): Flow<ContainerRecord?> = containers.map { it[containerId] }

    /** The show an episode container lists, from its first episode. */
    override suspend fun request(containerId: String): ContainerRecord {
        val first = media.getClient().getContainerEpisodes(containerId, false, 0, 1).mikaAssetsItem.firstOrNull()
        return ContainerRecord(containerId, first?.showId.orEmpty())
    }

    override suspend fun store(record: ContainerRecord) {
        containers.update { it + (record.containerId to record) }
    }

    private companion object {
        /** Episodes asked for per page, as the show details screen pages them. */
        const val EPISODES_PER_PAGE = 25
    }
}
