/*
 * Fetches the ISP user from the given URL with a one-off client that sends the access token as a
 * Bearer Authorization header, and decodes the body as IspUserResponse. Failures other than
 * cancellation are logged and reported before being returned.
 */
package app.auth

import app1001.common.domain.model.subscription.IspUserResponse
import app.auth.session.AuthTokenRefresher
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import reporting.reportError
import timber.log.Timber

internal suspend fun ispUserFetchContinuation(
    repository: AuthRepository,
    accessToken: String,
    url: String
): Result<IspUserResponse> = try {
    val networkConfig = repository.networkConfig
    val headers = mapOf("Authorization" to ("Bearer $accessToken"))
    val client = AuthTokenRefresher.createClient(url, headers, networkConfig)
    // use closes the client after the request, including when the get or body decoding throws.
    client.use { Result.success(it.get {}.body<IspUserResponse>()) }
} catch (e: Throwable) {
    try {
        // Cancellation is turned into a failure without being logged or reported
        if (e !is CancellationException) {
            Timber.tag("runCatchingWithLog").d(e, "Error: %s", e.message)
            reportError(null, e)
        }
        Result.failure(e)
    } catch (e1: Throwable) {
        reportError(null, e1)
        Result.failure(e1)
    }
}
