package resource

import flowops.RetryDecision
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** A value loaded from the network and kept on the device, with its loading state. */
sealed class Resource<out T> {
    /** Loading; [data] is what is stored so far (null when nothing). */
    data class Loading<T>(val data: T?) : Resource<T>()

    data class Success<T>(val data: T) : Resource<T>()

    /** The fetch failed; [data] is what is stored (null when nothing). */
    data class Error<T>(val error: Throwable, val data: T?) : Resource<T>()
}

/** Builds network-bound resources: stored value first, then a fetch that is stored and shown. */
object NetworkResource {

    /**
     * Emits Loading with the stored value, fetches with [request] and stores with [store], then
     * every stored value as Success. A failed fetch emits Error with the stored value and ends.
     */
    fun <T : Any> create(
        query: () -> Flow<T?>,
        request: suspend () -> T,
        store: suspend (T) -> Unit,
    ): Flow<Resource<T>> = flow {
        val stored = query().first()
        emit(Resource.Loading(stored))
        try {
            store(request())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(Resource.Error(e, stored))
            return@flow
        }
        emitAll(query().filterNotNull().map { Resource.Success(it) })
    }
}

/**
 * Retries a failed load up to [maxRetries] times after a network error, waiting [delaySeconds]
 * seconds times the attempt number between tries.
 */
class ResourceRetryLambda(
    private val maxRetries: Int,
    private val delaySeconds: Int,
) : RetryDecision {

    override suspend fun shouldRetry(error: Throwable, attempt: Long): Boolean {
        if (error !is IOException || attempt >= maxRetries) return false
        delay(delaySeconds * 1000L * (attempt + 1))
        return true
    }
}
