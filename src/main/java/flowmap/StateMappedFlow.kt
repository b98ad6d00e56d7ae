package flowmap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import showdetail.ShowDetailUiState

/** A part of a screen state, as the state changes ([kind] 2: the show details' selected season). */
class StateMappedFlow(
    private val source: Flow<*>,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            when (kind) {
                2 -> collector.emit((state as ShowDetailUiState).season)
                else -> throw IllegalArgumentException("Unknown state part $kind")
            }
        }
    }
}
