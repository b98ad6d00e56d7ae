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
}
