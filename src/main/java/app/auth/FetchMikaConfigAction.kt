/*
 * Fetches the Mika configuration through the repository's gateway API and wraps the outcome in a
 * Result, logging and reporting every throwable except cancellation.
 */
package app.auth

import app1001.common.domain.model.mika.MikaConfigurationResponse
import java.util.concurrent.CancellationException
import reporting.ErrorReporter
import timber.log.Timber

class FetchMikaConfigAction(private val repository: AccountRepository) {
    suspend operator fun invoke(): Result<MikaConfigurationResponse> = try {
        Result.success(repository.gatewayApi().mikaConfiguration())
    } catch (e: Throwable) {
        // Log and report every failure except cancellation.
        try {
            if (e !is CancellationException) {
                Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
                ErrorReporter.report(null, e)
            }
            Result.failure(e)
        } catch (loggingError: Throwable) {
            ErrorReporter.report(null, loggingError)
            Result.failure(loggingError)
        }
    }
}
