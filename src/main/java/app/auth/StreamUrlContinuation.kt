/*
 * Requests a stream URL by id from the gateway API and returns the whole StreamUrlResponse as a
 * Result.
 */
package app.auth

import app1001.common.domain.model.StreamUrlResponse
import java.util.concurrent.CancellationException
import reporting.reportError
import timber.log.Timber

internal suspend fun streamUrlContinuation(
    streamId: String,
    repository: AuthRepository
): Result<StreamUrlResponse> = try {
    // Getting the API is inside the try, so a failure there is also logged, reported and returned.
    val api = repository.getGatewayApi()
    Result.success(api.getStreamUrl(streamId))
} catch (e: Throwable) {
    try {
        // Cancellation is turned into a failure without being logged or reported
        if (e !is CancellationException) {
            Timber.tag("runCatchingWithLog").d(e, "Error: %s", e.message)
            reportError(null, e)
        }
        Result.failure(e)
    } catch (e1: Throwable) {
        reportError(null, e1)
        Result.failure(e1)
    }
}
