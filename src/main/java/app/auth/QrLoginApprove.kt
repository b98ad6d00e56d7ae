/*
 * Approves a QR login code through the gateway and returns its response as a Result. On failure
 * the error is logged and reported, then converted into a login failure. For a response error,
 * that failure is chosen from the status and the body text.
 */
package app.auth

import app1001.common.domain.model.login.QrLoginApproveResponse
import app1001.common.service.login.model.mapAuthQrLoginError
import charsets.BodyCharsets
import extensions.readBodyText
import failures.LoginFailures
import java.util.concurrent.CancellationException
import network.ResponseErrorException
import reporting.ErrorReporter
import timber.log.Timber

class QrLoginApprove(
    private val repository: AccountRepository,
    private val code: String
) {
    suspend fun run(): Result<QrLoginApproveResponse> {
        return runCatching {
            try {
                repository.gatewayApi().approveQrLogin(code)
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
                    ErrorReporter.report(null, e)
                }
                // The thrown failure is caught by the surrounding runCatching and reported again
                // by onFailure.
                throw if (e is ResponseErrorException) {
                    // Body of the failed response, empty when it cannot be read
                    val errorMessage = runCatching {
                        e.response.readBodyText(BodyCharsets.DEFAULT)
                    }.getOrDefault("")
                    // An unreadable body passes an empty message, so only the status drives the
                    // mapping.
                    mapAuthQrLoginError(e.response.status, errorMessage)
                } else {
                    LoginFailures.GENERIC
                }
            }
        }.onFailure { ErrorReporter.report(null, it) }
    }
}
