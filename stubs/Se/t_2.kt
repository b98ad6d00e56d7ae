package Se

import kotlinx.coroutines.CompletableJob

/** Minified `kotlinx.coroutines.CompletableJob`. */
typealias t_2 = CompletableJob

/** `completeExceptionally(cause)` */
fun CompletableJob.a0(cause: Throwable): Boolean = completeExceptionally(cause)

/** `complete()` */
fun CompletableJob.a0(): Boolean = complete()
