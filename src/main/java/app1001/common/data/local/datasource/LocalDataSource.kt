package app1001.common.data.local.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** An episode the user has watched, and how far (seconds). */
data class WatchedEpisode(val showId: String, val episodeId: String, val position: Long)

/** The watch history kept on the device. */
interface LocalDataSource {
    suspend fun markWatched(episode: WatchedEpisode)
}

/** The watch history held in memory for the running app. */
class LocalDataSourceImpl : LocalDataSource {

    private val watched = MutableStateFlow<Map<String, WatchedEpisode>>(emptyMap())

    override suspend fun markWatched(episode: WatchedEpisode) {
        watched.value = watched.value + (episode.episodeId to episode)
    }

    /** The watched episodes of show [showId], now and after each change. */
    fun observeWatchedEpisodes(showId: String): Flow<List<WatchedEpisode>> =
        watched.map { all -> all.values.filter { it.showId == showId } }
}
