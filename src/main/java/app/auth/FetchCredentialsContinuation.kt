/*
 * Loads the user's credentials from the gateway and saves them in the token manager. It returns
 * Unit on success and null when the call failed, so callers get a nullable signal instead of an
 * exception.
 */
package app.auth

import app1001.common.domain.model.account.UserCredentials
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.record
import timber.log.Timber

internal class FetchCredentialsContinuation(private val repository: AuthRepository) :
    suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val result: Result<UserCredentials> = try {
            Result.success(repository.getGatewayApi().getCredentials())
        } catch (exception: Throwable) {
            try {
                if (exception !is CancellationException) {
                    Timber.tag("runCatchingWithLog")
                    Timber.e(exception, "Error: %s", exception.message)
                    record(null, exception)
                }
                Result.failure(exception)
            } catch (error: Throwable) {
                record(null, error)
                Result.failure(error)
            }
        }
        // A failed Result gives null here, so nothing is stored and the token manager's
        // credentials are left untouched.
        val credentials = result.getOrNull()
        if (credentials != null) {
            repository.authTokenManager.setUserCredentials(credentials)
            return Unit
        }
        return null
    }
}
