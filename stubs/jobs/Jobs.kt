package jobs

import kotlinx.coroutines.CancellationException

/** kotlinx `CancellationException(message, cause)`. */
object Cancellations {
    fun create(message: String, cause: Throwable): CancellationException = CancellationException(message, cause)
}
