/*
 * Polls the gateway once for the state of a QR login, using the token and this device's id. When
 * the login is consumed and tokens came back, it stores them, marks the user logged in and loads
 * credentials before returning the response. Any failure becomes a Result failure: HTTP errors are
 * mapped from status and body, and all others become a generic auth error.
 */
package app.auth

import app1001.common.domain.model.login.QrLoginPollResponse
import app1001.common.domain.model.login.QrLoginStatus
import app1001.common.service.login.model.mapAuthQrLoginError
import autherror.AuthErrors
import errors.ErrorReporter
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class QrLoginPollCoroutine(
    private val qrToken: String,
    private val repository: AccountRepository,
) {
    suspend fun invoke(): Result<QrLoginPollResponse> {
        return try {
            val pollResponse = Result.runCatchingWithLog {
                val response = repository.getGatewayApi().pollQrLogin(
                    qrToken,
                    repository.deviceInfo.id
                )
                val s = response.qrStatus
                if (s == QrLoginStatus.CONSUMED && response.hasTokens) {
                    val auth = response.authToken
                    val refresh = response.refreshToken
                    repository.localUserAuthDataSource.setAuthTokens(null, auth, refresh)
                    repository.localUserAuthDataSource.setLoggedIn(true)
                    // Non-cancellable, so cancelling the poll after the tokens are saved cannot
                    // interrupt the credential load.
                    withContext(NonCancellable) {
                        repository.loadUserCredentials()
                    }
                }
                response
            }.getOrElse { e ->
                // HTTP errors are mapped using the response body when it can be read
                throw if (e is ResponseException) {
                    // If the body cannot be read, the mapping still runs on the status with a
                    // default body.
                    val body = runCatching { e.response.bodyAsText(Charsets.UTF_8) }.getOrDefault("")
                    mapAuthQrLoginError(e.response.status, body)
                } else {
                    AuthErrors.unknown
                }
            }
            Result.success(pollResponse)
        } catch (e: Throwable) {
            ErrorReporter.report(null, e)
            Result.failure(e)
        }
    }
}
