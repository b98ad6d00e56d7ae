/*
 * Requests assets by type and language via getAssets and maps each item with mapListItem. The
 * results are wrapped in a PagedResult whose hasMore flag comes from the server's pagination
 * metadata. Errors become a failed Result: non-cancellation errors are logged and reported first.
 */
package app.media.repository

import app1001.common.domain.model.MediaAsset
import kotlinx.coroutines.CancellationException
import paging.PagedResult
import reporting.reportError
import timber.log.Timber

class FetchPagedAssets(
    private val repository: MediaRepository,
    private val assetType: String,
    private val language: String,
    private val includeInactive: Boolean,
    private val pageSize: Int,
    private val limit: Int
) {

    suspend fun load(): Result<PagedResult<MediaAsset>> {
        return try {
            val response =
                repository.getClient().getAssets(assetType, language, includeInactive, pageSize, limit)
            val assets = response.mikaAssetsItem.map { item -> repository.assetMapper
                .mapListItem(item) }
            val pagination = response.meta.pagination
            // The page field is filled from pageSize, and limit comes from the server's pagination
            // rather than from the constructor's limit.
            Result.success(
                PagedResult(
                    data = assets,
                    page = pageSize,
                    limit = pagination.limit,
                    hasMore = pagination.start + assets.size < pagination.total
                )
            )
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
