package flowcombine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** The latest values of [first] and [second] combined by [transform], each time either emits. */
class CombinedFlow(
    private val first: Flow<*>,
    private val second: Flow<*>,
    private val transform: suspend (Any?, Any?) -> Any?,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(first, second) { a, b -> transform(a, b) }.collect(collector)
    }
}
