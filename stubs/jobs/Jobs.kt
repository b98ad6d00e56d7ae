package jobs

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/** kotlinx `CompletableJob` (a request's job). */
typealias RequestJob = CompletableJob

/** kotlinx `Job`. */
typealias ChildJob = Job

/** kotlinx `CancellationException(message, cause)`. */
object Cancellations {
    fun create(message: String, cause: Throwable): CancellationException = CancellationException(message, cause)
}

/** kotlin `Continuation<Unit>`. */
typealias Resumable = kotlin.coroutines.Continuation<Unit>
