/*
 * Works like the fetch-by-id loader, taking the first item of the response, but maps it with
 * mapAssetItem. Errors come back as a failed Result.
 */
package app.media.repository

import app1001.common.domain.model.MediaAsset
import kotlinx.coroutines.CancellationException
import reporting.reportError
import timber.log.Timber

class FetchFirstAssetItem(
    private val repository: MediaRepository,
    private val assetId: String
) {

    suspend fun load(): Result<MediaAsset> {
        return try {
            // An empty item list makes first() throw. That error is then returned as a failure
            // instead of an asset.
            Result.success(
                repository.assetMapper.mapAssetItem(repository
                    .getClient().getAssetById(assetId).mikaAssetsItem.first())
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
