/*
 * Exchanges the signed-in Firebase user's id token for gateway tokens when either stored token is
 * empty, returning success(true) only after that exchange. The id token is saved first, then
 * replaced by the gateway tokens. After that, Firebase is signed out, credentials are fetched
 * without cancellation, and any failure clears the logged-in flag.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import reporting.record
import timber.log.Timber

internal class AuthTokenRefreshContinuation(
    private val repository: AuthRepository
) : suspend (CoroutineScope) -> Result<Boolean> {

    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        val result: Result<Boolean> = try {
            val authToken = repository.authTokenManager.getAuthToken()
            val refreshToken = repository.authTokenManager.getRefreshToken()
            // With both tokens present no exchange is needed, which is signalled by
            // success(false).
            if (authToken.isNotEmpty() && refreshToken.isNotEmpty()) {
                return Result.success(false)
            }

            val currentUser = FirebaseAuth.getInstance().currentUser
                ?: return Result.success(false)
            // Passing false reuses the cached token; a failed task throws from await into the
            // outer catch.
            val idToken = currentUser.getIdToken(false).await().token

            if (idToken.isNullOrEmpty()) {
                return Result.success(false)
            }

            // The Firebase id token is stored as the auth token before asking the gateway for real tokens
            repository.authTokenManager.setAuthTokens("", idToken, "")

            val tokens = repository.getGatewayApi().getAuthTokens()
            repository.authTokenManager.setAuthTokens(tokens.resetToken, tokens.authToken, tokens.refreshToken)

            // A sign-out error is only logged, so it cannot undo the tokens already saved.
            try {
                FirebaseAuth.getInstance().signOut()
            } catch (exception: Throwable) {
                try {
                    if (exception !is CancellationException) {
                        Timber.tag("runCatchingWithLog")
                        Timber.e(exception, "Error: %s", exception.message)
                        record(null, exception)
                    }
                } catch (error: Throwable) {
                    record(null, error)
                }
            }

            // NonCancellable lets the credential fetch finish even if the caller is cancelled; its
            // result is ignored.
            withContext(NonCancellable, FetchCredentialsContinuation(repository))
            // A null or empty gateway auth token leaves the user logged out, yet this still
            // returns success(true).
            repository.authTokenManager.setLoggedIn(!tokens.authToken.isNullOrEmpty())
            Result.success(true)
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
        // Every caught throwable, cancellation included, ends here and forces the logged-in flag
        // to false.
        return result.onFailure {
            repository.authTokenManager.setLoggedIn(false)
        }
    }
}
