package domain

import app1001.common.domain.model.Episode
import kotlinx.coroutines.flow.Flow

/** The episodes of a season, page by page, from the catalogue. */
fun interface EpisodesRepository {
    /**
     * Emits the episodes of [seasonId] of [showId] from page [page] (0 = first); [reverseOrder]
     * lists them newest first.
     */
    fun getEpisodes(page: Int, showId: String, seasonId: String, reverseOrder: Boolean): Flow<List<Episode>>
}
