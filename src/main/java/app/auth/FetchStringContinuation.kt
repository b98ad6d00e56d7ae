/*
 * Reads a string from the repository's string source and returns it as a Result, logging and
 * reporting any failure except cancellation.
 */
package app.auth

import java.util.concurrent.CancellationException
import reporting.reportError
import timber.log.Timber

internal suspend fun fetchStringContinuation(
    repository: AuthRepository
): Result<String> = try {
    Result.success(repository.stringSource.fetch())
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
