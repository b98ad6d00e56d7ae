package Q

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Minified body of material's `restartable(inputs, block)`: each new value of [inputs] cancels the
 * running [block] and starts it again with that value; when a block finishes, the whole scope
 * ends with [i_2].
 */
@Suppress("UNUSED_PARAMETER")
fun q_2(
    inputs: () -> Any?,
    block: suspend (Any?) -> Unit,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val scope = this
    var previous: Job? = null
    snapshotFlow(inputs).collect { latestInputs ->
        previous?.let {
            it.cancel(i_2())
            it.join()
        }
        previous = launch(start = CoroutineStart.UNDISPATCHED) {
            block(latestInputs)
            scope.cancel(i_2())
        }
    }
}
