/*
 * Loads the user's credentials from the gateway and stores them locally. Failures other than
 * cancellation are logged and reported, then dropped.
 */
package app.auth

import java.util.concurrent.CancellationException
import reporting.ErrorReporter
import timber.log.Timber

class UserCredentialsFetch(private val repository: AccountRepository) {

    suspend fun run() {
        runCatching {
            try {
                repository.gatewayApi().getCredentials()
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog").e(e, "Error: %s", e.message)
                    ErrorReporter.report(null, e)
                }
                // Returns without storing anything, so earlier local credentials stay as they
                // were.
                return
            }
        }.onFailure { ErrorReporter.report(null, it) }
            .getOrNull()
            ?.let { repository.localUserAuthDataSource.setUserCredentials(it) }
    }
}
