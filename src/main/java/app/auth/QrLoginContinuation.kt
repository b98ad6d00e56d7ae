/*
 * Starts a QR login session for this installation's device id through the gateway and returns it
 * as a Result. Failures are logged, turned into auth-specific errors and rethrown to the outer
 * catch, which records them again. The caller therefore sees the mapped error as the failure.
 */
package app.auth

import app1001.common.domain.model.login.QrLoginSessionResponse
import app1001.common.service.login.model.mapAuthQrLoginError
import autherror.AuthErrorTransformer
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.record
import timber.log.Timber

internal class QrLoginContinuation(
    private val repository: AuthRepository
) : suspend (CoroutineScope) -> Result<QrLoginSessionResponse> {

    override suspend fun invoke(scope: CoroutineScope): Result<QrLoginSessionResponse> = try {
        val session = try {
            val gatewayApi = repository.getGatewayApi()
            val installationId = repository.deviceInfo.id
            gatewayApi.qrLogin(deviceId = installationId)
        } catch (exception: Throwable) {
            if (exception !is CancellationException) {
                Timber.tag("runCatchingWithLog")
                Timber.e(exception, "Error: %s", exception.message)
                record(null, exception)
            }
            // HTTP errors are mapped from status and body; anything else becomes the generic error
            val authException = if (exception is ResponseException) {
                // Reading the error body may itself fail; an empty string is then passed to the
                // mapper along with the status.
                val errorMessage = runCatching {
                    exception.response.bodyAsText(Charsets.UTF_8)
                }.getOrDefault("")
                mapAuthQrLoginError(exception.response.status, errorMessage)
            } else {
                // Non-HTTP failures, cancellation included, are replaced by this object.
                AuthErrorTransformer
            }
            throw authException
        }
        Result.success(session)
    } catch (exception: Throwable) {
        // Records every failure again, including those already logged in the inner catch.
        record(null, exception)
        Result.failure(exception)
    }
}
