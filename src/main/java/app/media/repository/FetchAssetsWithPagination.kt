/*
 * Loads one page of assets of the given type through the repository's client and maps the raw
 * items to domain assets. It returns them paired with the server's pagination metadata. No error
 * escapes load: each becomes a failed Result, and any error that is not a cancellation is logged
 * and reported first.
 */
package app.media.repository

import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.mika.assets.Pagination
import kotlinx.coroutines.CancellationException
import reporting.reportError
import timber.log.Timber

class FetchAssetsWithPagination(
    private val repository: MediaRepository,
    private val assetType: String,
    private val page: Int,
    private val limit: Int,
    private val includeInactive: Boolean
) {

    suspend fun load(): Result<Pair<List<MediaAsset>, Pagination>> {
        return try {
            val response =
                repository.getClient().getAssetsPage(assetType, page, limit, includeInactive)
            // Mapping runs inside the try, so an exception from the mapper also comes back as a
            // failed Result.
            val assets = repository.assetMapper.mapItems(response.mikaAssetsItem)
            val pagination = response.meta.pagination
            Result.success(assets to pagination)
        } catch (e: Throwable) {
            // Cancellation is returned as a failure without being logged or reported.
            try {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
                    reportError(null, e)
                }
                Result.failure(e)
            } catch (e1: Throwable) {
                reportError(null, e1)
                Result.failure(e1)
            }
        }
    }
}
