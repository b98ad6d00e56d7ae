package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx-coroutines `BuildersKt`. */
object Launching {
    /**
     * `launch$default(scope, context, start, block, mask)`: a set bit of [defaults] (1 context, 2
     * start) takes that parameter's default.
     */
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )
}
