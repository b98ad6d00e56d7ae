/*
 * Fetches one page of match items from the repository's client and wraps the outcome in a Result.
 * Failures other than cancellation are logged and reported before being returned as failures.
 */
package app.media.repository

import java.util.concurrent.CancellationException
import reporting.ErrorReporter
import timber.log.Timber

internal class MatchItemsLoader(
    private val repository: MediaRepository
) {

    suspend fun load() = try {
        Result.success(
            with(repository) {
                val unassignedMediaDto = getClient().getMatches(1, 25)
                unassignedMediaDto.matchItems
            }
        )
    } catch (e: Throwable) {
        // If logging or reporting throws, that newer error is reported and returned in place of
        // the original.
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
