package data

import app1001.common.data.local.datasource.WatchedEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/**
 * The mapped values of [source] (one class; [kind] picks the mapping): kind 5 passes on the data of
 * each successful [Resource] (other values as they are) and drops loading and failed states; kind 7
 * turns a list of watched episodes into the set of their ids.
 */
class MappedFlow(
    private val source: Flow<*>,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                5 -> when (value) {
                    is Resource.Success<*> -> collector.emit(value.data)
                    is Resource<*> -> Unit
                    else -> collector.emit(value)
                }
                7 -> collector.emit((value as List<*>).map { (it as WatchedEpisode).episodeId }.toSet())
                else -> throw IllegalArgumentException("Unknown mapping $kind")
            }
        }
    }
}
