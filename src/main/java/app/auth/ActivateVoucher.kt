/*
 * Redeems a voucher pin through the gateway API and returns the response in a Result, turning any
 * thrown error into a failure instead of letting it propagate.
 */
package app.auth

import app1001.common.domain.model.subscription.ActivateVoucherResponse
import java.util.concurrent.CancellationException
import logging.ErrorReporter
import timber.log.Timber

suspend fun AuthRepository.activateVoucher(pinKey: String): Result<ActivateVoucherResponse> = try {
    Result.success(gatewayApi().redeemVoucher(pinKey))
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
        // Reached only if logging or reporting itself throws; that second error replaces the
        // original in the returned failure.
        ErrorReporter.report(null, e1)
        Result.failure(e1)
    }
}
