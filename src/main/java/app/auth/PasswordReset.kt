/*
 * Resets the password with the stored reset token, marks the user logged in and then loads their
 * credentials, returning true. Any failure is logged and reported, then rethrown as a login
 * failure that runCatching turns into a failed Result.
 */
package app.auth

import app1001.common.service.login.model.mapAuthPasswordError
import failures.LoginFailures
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import network.RequestErrorException
import reporting.ErrorReporter
import timber.log.Timber

class PasswordReset(
    private val repository: AccountRepository,
    private val password: String
) {

    suspend fun run(): Result<Boolean> {
        return runCatching {
            try {
                val resetToken = repository.localUserAuthDataSource.getResetToken()
                // Fixed at false, so the logged-in branch below is the one that runs.
                val skipLogin = false
                // The response message is read but discarded; only a thrown error changes the
                // outcome.
                repository.gatewayApi().resetPassword(password, resetToken).message
                return@runCatching if (!skipLogin) {
                    repository.localUserAuthDataSource.setLoggedIn(true)
                    // NonCancellable lets the credentials fetch finish even if the caller is
                    // cancelled after the reset succeeded. That fetch handles its own errors, so
                    // the user stays logged in even when it fails.
                    withContext(NonCancellable) {
                        UserCredentialsFetch(repository).run()
                    }
                    !skipLogin
                } else {
                    !skipLogin
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
                    ErrorReporter.report(null, e)
                }
                // A request error is mapped from its HTTP status; any other error, including
                // cancellation, becomes the generic failure.
                throw if (e is RequestErrorException) {
                    mapAuthPasswordError(e.response.status)
                } else {
                    LoginFailures.GENERIC
                }
            }
        }.onFailure { ErrorReporter.report(null, it) }
    }
}
