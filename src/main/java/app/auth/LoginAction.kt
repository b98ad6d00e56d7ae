/*
 * Signs in the given username through the gateway API, stores the returned tokens and reports in a
 * Result whether the response carried an auth token. A rejected-credentials response becomes
 * success(false) through loginRejected; other errors are thrown from it and end in the outer catch
 * as a logged, reported failure.
 */
package app.auth

import app1001.common.service.login.model.mapAuthLoginError
import errors.AppErrors
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import reporting.ErrorReporter
import timber.log.Timber

class LoginAction(
    private val username: String,
    private val repository: AccountRepository
) {
    suspend operator fun invoke(): Result<Boolean> = try {
        Result.success(
            try {
                // An empty device id is sent as null rather than as an empty string.
                val deviceId = repository.deviceInfo.id.takeIf { it.isNotEmpty() }
                val tokens = repository.gatewayApi().login(username, deviceId)
                // A non-empty auth token triggers the logout and data wipe and is also the result;
                // a null or empty token stores the tokens without clearing anything and yields
                // success(false).
                val shouldClearUserData = !tokens.authToken.isNullOrEmpty()
                if (shouldClearUserData) {
                    repository.logout()
                    repository.userAuthDataSource.clearUserData()
                }
                repository.userAuthDataSource.setAuthTokens(
                    tokens.resetToken,
                    tokens.authToken,
                    tokens.refreshToken
                )
                repository.userAuthDataSource.setLoggedIn(shouldClearUserData)
                withContext(
                    NonCancellable,
                    PlayerOption(repository, null)
                )
                shouldClearUserData
            } catch (error: Exception) {
                // Cancellation bypasses loginRejected and reaches the outer catch, which returns
                // it as a failure without logging.
                if (error is CancellationException) throw error
                loginRejected(error)
            }
        )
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

/** A failed login, read as LoginAction reads it; a password sign-in's failure is read the same way. */
internal suspend fun loginRejected(error: Throwable): Boolean {
    // Only Ktor response errors carry a status and body to inspect; anything else is replaced by
    // the shared unexpected exception.
    val apiException = error as? ResponseException ?: throw AppErrors.unexpectedException
    val responseError = apiException.response
    val errorMessage = responseError.bodyAsText(Charsets.UTF_8)
    val errorCode = responseError.status
    // Rejected credentials are reported as an unsuccessful login instead of an error.
    return if (errorCode == HttpStatusCode.Unauthorized &&
        errorMessage.contains("INVALID_CREDENTIALS", ignoreCase = true)) {
        false
    } else {
        // Any other status or body is mapped to an error and thrown, so LoginAction records it as
        // a failure.
        throw mapAuthLoginError(errorCode, errorMessage)
    }
}
