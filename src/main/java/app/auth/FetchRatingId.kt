/*
 * Requests a rating id for a piece of content from the auth API, passing the token and the rating
 * type and value, and returns the id in a Result.
 */
package app.auth

import java.util.concurrent.CancellationException
import logging.ErrorReporter
import timber.log.Timber

suspend fun AuthRepository.fetchRatingId(
    id: String,
    authToken: String,
    ratingType: String,
    ratingValue: String,
): Result<String?> = try {
    // A null ratingId object or a null inner id both yield success(null), so null means no id
    // rather than an error.
    Result.success(
        authApi().requestRatingId(
            contentId = id,
            authToken = authToken,
            ratingType = ratingType,
            ratingValue = ratingValue,
        ).ratingId?.ratingId
    )
} catch (e: Throwable) {
    try {
        // Failures other than cancellation are logged and reported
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
