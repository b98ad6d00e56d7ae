package app.collectors

import app.items.ItemConsumer
import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected item to [consumer] as an item of the list [listIndex]. */
class IndexedCollector(
    private val consumer: ItemConsumer,
    private val listIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        consumer.consume(listIndex, value)
    }
}
