/*
 * Checks ISP activation for a provider through the gateway and wraps the outcome in a Result;
 * thrown errors become failures after logging.
 */
package app.auth

import app1001.common.domain.model.isp.ContentProviderType
import java.util.concurrent.CancellationException
import logging.ErrorReporter
import timber.log.Timber

suspend fun AuthRepository.checkIspActivation(provider: ContentProviderType): Result<Boolean> = try {
    // Only an exact "ok" status counts as activated; any other status gives success(false), not a
    // failure.
    Result.success(gatewayApi().getIspActivation(provider).status == "ok")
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
