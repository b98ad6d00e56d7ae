package Ye

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Minified `kotlinx.coroutines.internal.DispatchedContinuationKt`. Its `resumeCancellableWith`
 * is internal to kotlinx-coroutines; an intercepted continuation resumed the public way is
 * dispatched the same way.
 */
object a_2 {
    /** `resumeCancellableWith(Result.success(value))` on [continuation] */
    fun <T> h(value: T, continuation: Continuation<T>) = continuation.resume(value)

    /** The same, from the other call site R8 kept apart. */
    fun <T> i(value: T, continuation: Continuation<T>) = continuation.resume(value)
}
