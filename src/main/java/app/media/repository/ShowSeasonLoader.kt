/*
 * Loads the given shows' assets in chunks of at most 100 and maps them to shows. It then fetches
 * each show's seasons, sorted by season number. When reverse grouping is on, it calls mapAssets
 * once per reverseOrder group and fills a cache keyed by show id and season number with paged
 * episode results. That cache sets each season's next items, and its non-empty pages are returned
 * alongside the shows. Failures other than cancellation are logged and reported, and every failure
 * is returned as a Result.failure.
 */
package app.media.repository

import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import java.util.concurrent.CancellationException
import paging.PagedResult
import reporting.ErrorReporter
import timber.log.Timber

internal class ShowSeasonLoader(
    private val shows: List<Show>,
    private val reverseGrouping: Boolean,
    private val repository: MediaRepository
) {

    suspend fun load(): Result<Pair<List<Show>, List<PagedResult<Episode>>>> {
        return try {
            val result = with(repository) {
                val allAssetsDto = shows.chunked(100).flatMap { chunk ->
                    getClient().getAssets(chunk).mikaAssetsItem
                }

                // This shadows the constructor's shows, so from here on the freshly mapped shows
                // drive the season lookups and the output.
                val shows = allAssetsDto.map { assetMapper.toShow(it) }

                // Each show makes its own season request, and associate keeps the last entry when
                // two shows share an id.
                val seasonsMap = shows.associate { show ->
                    val assets = getClient().getSeasonAssets(show.id).mikaAssetsItem
                    show.id to assets.map { assetMapper.toSeason(it) }
                        .sortedBy { it.seasonNumber }
                }

                val idsForInfos = shows.groupBy { it.reverseOrder }
                val infoCache = mutableMapOf<Pair<String, Int>, PagedResult<Episode>>()

                // Without reverse grouping the cache stays empty, so every season gets an empty
                // next list and nextMedia is empty.
                if (reverseGrouping) {
                    idsForInfos.forEach { (reverseOrder, showsGroup) ->
                        val showIds = showsGroup.map { it.id }
                            .distinct()

                        // Container ids are de-duplicated per show, not across the group
                        val containerIds = showsGroup.flatMap {
                            seasonsMap[it.id].orEmpty().map(Season::containerId).distinct()
                        }

                        // A group whose shows have no seasons skips the call, and a failed
                        // mapAssets result adds nothing to the cache.
                        if (containerIds.isNotEmpty()) {
                            repository.mapAssets(
                                showIds,
                                containerIds,
                                reverseOrder,
                                25
                            ).getOrNull()?.let { infoCache.putAll(it) }
                        }
                    }
                }

                val nextMedia = infoCache.values
                    .filter { it.items.isNotEmpty() }

                // For example, a cache entry for show "a" and season number 2 fills only that
                // show's season 2, and totalSeasons counts the fetched seasons.
                shows.map { show ->
                    val seasons = seasonsMap[show.id].orEmpty().map { season ->
                        season.copy(
                            next = infoCache[show.id to season.seasonNumber]?.items.orEmpty()
                        )
                    }
                    show.copy(
                        seasons = seasons,
                        totalSeasons = seasons.size
                    )
                } to nextMedia
            }
            Result.success(result)
        } catch (e: Throwable) {
            try {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog")
                    Timber.e(e, "Error: %s", e.message)
                    ErrorReporter.report(null, e)
                }
                Result.failure(e)
            } catch (e1: Throwable) {
                ErrorReporter.report(null, e1)
                Result.failure(e1)
            }
        }
    }
}
