package io.ktor.utils.io

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Minified body of a channel coroutine (ktor's `launchChannel`): runs [block]; a failure is
 * rethrown to the launching job when the coroutine runs on a dispatcher, otherwise it cancels the
 * channel. ktor 3 ties the channel to the job through [WriterJob], so [attachJob] needs no step.

 */
@Suppress("UNUSED_PARAMETER")
fun P_2(
    attachJob: Boolean,
    channel: ByteChannel,
    block: suspend CoroutineScope.() -> Unit,
    dispatcher: CoroutineDispatcher?,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    try {
        block()
    } catch (cause: Throwable) {
        if (dispatcher != Dispatchers.Unconfined && dispatcher != null) throw cause
        channel.cancel(cause)
    }
}
