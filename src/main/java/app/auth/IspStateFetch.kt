/*
 * Fetches ISP state from the gateway for the given mobile and password and wraps the outcome in a
 * Result. Failures other than cancellation are logged and reported.
 */
package app.auth

import app1001.common.domain.model.subscription.IspStateResponse
import java.util.concurrent.CancellationException
import reporting.ErrorReporter
import timber.log.Timber

class IspStateFetch(
    private val repository: AccountRepository,
    private val mobile: String,
    private val password: String
) {
    suspend fun run(): Result<IspStateResponse> {
        return runCatching {
            try {
                repository.gatewayApi().getIspState(mobile, password)
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
                    ErrorReporter.report(null, e)
                }
                // This return leaves run() directly with the caught error, so the trailing
                // onFailure is not reached on this path.
                return Result.failure(e)
            }
        }.onFailure { ErrorReporter.report(null, it) }
    }
}
