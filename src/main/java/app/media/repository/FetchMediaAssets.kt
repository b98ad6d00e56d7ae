/*
 * Gets a content provider from loadConfig and fetches the media's content for a context and
 * preferred language. The records come back as domain assets ordered by their order field. Each
 * record is mapped together with an image resizer URL. Any error, including one from the mapper or
 * the configuration request, fails the whole call.
 */
package app.media.repository

import app1001.common.domain.model.MediaAsset
import kotlinx.coroutines.CancellationException
import reporting.reportError
import timber.log.Timber

class FetchMediaAssets(
    private val repository: MediaRepository,
    private val mediaId: String,
    private val context: String,
    private val preferredLang: String
) {

    suspend fun load(): Result<List<MediaAsset>> {
        return try {
            val contentProvider =
                repository.loadConfig()
            val response =
                contentProvider.fetchContent(mediaId, context, preferredLang)
            // The cached resizer URL is used unless empty; then the configuration is requested.
            Result.success(response.assets.sortedBy { it.order }.mapNotNull { record ->
                repository.mediaAssetMapper.toMediaAsset(
                    record, repository.remoteSource.config.value.services.imageResizerServiceUrl
                    .takeIf { it.isNotEmpty() }
                        ?: repository.requestConfiguration().services.imageResizerServiceUrl
                )
            })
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
