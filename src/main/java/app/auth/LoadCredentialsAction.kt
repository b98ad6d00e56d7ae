/*
 * Fetches user credentials from the gateway API and, on success, stores them in the repository's
 * auth data source. Failures are caught, logged and reported as in the other actions, then reduced
 * to a null return, so callers learn only whether storing happened.
 */
package app.auth

import app1001.common.domain.model.account.UserCredentials
import java.util.concurrent.CancellationException
import reporting.ErrorReporter
import timber.log.Timber

class LoadCredentialsAction(private val repository: AccountRepository) {
    suspend operator fun invoke(): Unit? {
        val result: Result<UserCredentials> = try {
            Result.success(repository.gatewayApi().userCredentials())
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
        // Unit means the credentials were stored; null covers every failure, cancellation
        // included.
        val credentials = result.getOrNull()
        if (credentials != null) {
            repository.userAuthDataSource.setUserCredentials(credentials)
            return Unit
        }
        return null
    }
}
