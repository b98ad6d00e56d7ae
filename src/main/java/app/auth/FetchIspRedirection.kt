/*
 * Looks up the ISP redirection URL for a provider through the gateway and returns it in a Result;
 * thrown errors become logged failures.
 */
package app.auth

import java.util.concurrent.CancellationException
import logging.ErrorReporter
import timber.log.Timber

suspend fun AuthRepository.fetchIspRedirection(provider: String): Result<String> = try {
    // A null URL yields success with an empty string, not a failure.
    Result.success(gatewayApi().getIspRedirection(provider).redirectionUrl.orEmpty())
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
