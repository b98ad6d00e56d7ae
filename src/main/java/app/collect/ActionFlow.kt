package app.collect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [flow] with [action] run on each value before it goes on (kotlinx `onEach`, kind 14 of the
 * merged flow operators); values pass on unchanged.
 */
class ActionFlow<T>(
    private val kind: Int,
    private val flow: Flow<T>,
    private val action: suspend (T) -> Unit,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect { value ->
            if (kind == ON_EACH) action(value)
            collector.emit(value)
        }
    }

    private companion object {
        const val ON_EACH = 14
    }
}
