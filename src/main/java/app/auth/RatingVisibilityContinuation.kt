/*
 * Queries the auth API for a rating's visibility and returns its showContent flag as a Result.
 */
package app.auth

import app1001.common.domain.model.rating.RatingVisibilityResponse
import java.util.concurrent.CancellationException
import reporting.reportError
import timber.log.Timber

internal suspend fun ratingVisibilityContinuation(
    ratingId: String,
    repository: AuthRepository
): Result<Boolean> = try {
    val api = repository.getAuthApi()
    val response: RatingVisibilityResponse = api.getRatingVisibility(ratingId)
    // A response with showContent false is still success(false); only thrown exceptions become
    // failures.
    Result.success(response.showContent)
} catch (e: Throwable) {
    try {
        // Cancellation is turned into a failure without being logged or reported
        if (e !is CancellationException) {
            Timber.tag("runCatchingWithLog").d(e, "Error: %s", e.message)
            reportError(null, e)
        }
        Result.failure(e)
    } catch (e1: Throwable) {
        // Reached when logging or reporting throws; that exception replaces the original.
        reportError(null, e1)
        Result.failure(e1)
    }
}
