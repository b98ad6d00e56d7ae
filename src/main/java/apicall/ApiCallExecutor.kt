package apicall

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeout
import network.NetworkConfig

/**
 * Runs a gateway call within the [NetworkConfig]'s time limit, trying again after an I/O failure
 * as often as the config allows, and returns the outcome as a Result (cancellation is rethrown).
 */
object ApiCallExecutor {
    suspend fun <T> execute(networkConfig: NetworkConfig, block: suspend () -> T): Result<T> {
        var attempt = 0
        while (true) {
            try {
                return Result.success(withTimeout(networkConfig.requestTimeoutMillis) { block() })
            } catch (e: IOException) {
                if (attempt >= networkConfig.retryCount) return Result.failure(e)
                attempt++
            } catch (e: CancellationException) {
                // A timeout is a failure of the call; any other cancellation belongs to the caller.
                if (e is kotlinx.coroutines.TimeoutCancellationException) return Result.failure(e)
                throw e
            } catch (e: Throwable) {
                return Result.failure(e)
            }
        }
    }
}
