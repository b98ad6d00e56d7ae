/*
 * Fetches an auth token with a client built on each call from the given URL and local auth data,
 * and returns it in a Result; thrown errors become logged failures.
 */
package app.auth

import app.auth.session.AuthTokenRefresher
import app1001.common.domain.model.subscription.AuthTokenResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import logging.ErrorReporter
import timber.log.Timber

suspend fun AuthRepository.fetchAuthToken(url: String): Result<String> = try {
    val client = AuthTokenRefresher.createClient(
        baseUrl = url,
        headers = mapOf("Content-Type" to "application/json"),
        localAuthData = localUserAuthDataSource,
    )
    // use closes the client even when the request throws; a null token becomes the literal
    // "un_known" rather than a failure.
    Result.success(client.use { it.get {}.body<AuthTokenResponse>().token } ?: "un_known")
} catch (e: Throwable) {
    try {
        // Failures other than cancellation are logged and reported
        if (e !is CancellationException) {
            Timber.tag("runCatchingWithLog")
            Timber.e(e, "Error: %s", e.message)
            ErrorReporter.report(null, e)
        }
        Result.failure(e)
    } catch (e1: Throwable) {
        ErrorReporter.report(null, e1)
        Result.failure(e1)
    }
}
