/*
 * Fetches branding for one app key from the gateway API and wraps it in a Result instead of
 * throwing.
 */
package app.auth

import app1001.common.domain.model.mika.BrandingResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.record
import timber.log.Timber

internal class BrandingFetchContinuation(
    private val repository: AuthRepository,
    private val appKey: String
) : suspend (CoroutineScope) -> Result<BrandingResponse> {

    override suspend fun invoke(scope: CoroutineScope): Result<BrandingResponse> = try {
        Result.success(repository.getGatewayApi().getBranding(appKey = appKey))
    } catch (exception: Throwable) {
        try {
            // Cancellation is still returned as a failure but is not logged or recorded; if
            // logging itself throws, that error becomes the failure instead.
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
}
