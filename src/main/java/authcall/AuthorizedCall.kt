package authcall

import datasource.LocalUserAuthDataSource
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException

/**
 * Runs a gateway call that needs a signed-in user. Without a token it fails at once; when the
 * gateway answers 401 the session is over, so the stored user data is cleared.
 */
object AuthorizedCall {
    suspend fun <T> execute(localUserAuthDataSource: LocalUserAuthDataSource, block: suspend () -> T): Result<T> {
        if (localUserAuthDataSource.getAuthToken().isEmpty()) {
            return Result.failure(IllegalStateException("Not signed in"))
        }
        return try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            if (e.response.status == HttpStatusCode.Unauthorized) localUserAuthDataSource.clearUserData()
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
