/*
 * Asks the gateway API to activate the ISP for an account with an activation code and returns
 * whether it succeeded as a Result, logging and reporting failures other than cancellation.
 */
package app.auth

import app1001.common.domain.model.subscription.ISPActivationResponse
import java.util.concurrent.CancellationException
import reporting.reportError
import timber.log.Timber

internal suspend fun ispActivationContinuation(
    repository: AuthRepository,
    accountId: String,
    activationCode: String
): Result<Boolean> = try {
    val api = repository.getGatewayApi()
    val response: ISPActivationResponse = api.activateIsp(accountId, activationCode)
    // Only an exact, case-sensitive status of "ok" yields true; for example "OK" gives
    // success(false) rather than a failure.
    Result.success(response.status == "ok")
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
