package Se

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Minified kotlinx.coroutines statics facade (BuildersKt and friends). */
object J_2 {
    /**
     * `launch$default`: bit 1 of [defaults] means "use the default context", bit 2 "use the
     * default start".
     */
    fun D(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )

    /** `ExceptionsKt.CancellationException(message, cause)` */
    fun a(message: String?, cause: Throwable?): kotlinx.coroutines.CancellationException =
        kotlinx.coroutines.CancellationException(message, cause)

    /** `withContext(context, block)` */
    suspend fun <T> P(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** `CoroutineScopeKt.isActive(scope)` */
    fun y(scope: CoroutineScope): Boolean = scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true

    /** `DelayKt.delay(timeMillis)` with the compiled state machine's own continuation. */
    fun n(timeMillis: Number, continuation: kotlin.coroutines.Continuation<*>): Any? = Delays.delay(timeMillis.toLong(), continuation)
}
