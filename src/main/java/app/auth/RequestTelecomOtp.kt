/*
 * Asks the gateway to send an OTP to the given msisdn and returns Result<Unit>; errors are logged
 * and reported, and HTTP 429 becomes a dedicated failure.
 */
package app.auth

import app1001.common.domain.model.telecoms.TelecomOtpException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import logging.ErrorReporter
import timber.log.Timber

suspend fun AuthRepository.requestTelecomOtp(msisdn: String): Result<Unit> = try {
    gatewayApi().sendTelecomOtp(msisdn)
    Result.success(Unit)
} catch (e: Throwable) {
    try {
        // Failures other than cancellation are logged and reported
        if (e !is CancellationException) {
            Timber.tag("runCatchingWithLog")
            Timber.e(e, "Error: %s", e.message)
            ErrorReporter.report(null, e)
        }
        // This check runs after logging, so rate limiting is still reported, and callers receive
        // TelecomOtpException.RateLimited instead of the raw response error.
        if (e is ResponseException && e.response.status == HttpStatusCode.TooManyRequests) {
            Result.failure(TelecomOtpException.RateLimited)
        } else {
            Result.failure(e)
        }
    } catch (e1: Throwable) {
        ErrorReporter.report(null, e1)
        Result.failure(e1)
    }
}
