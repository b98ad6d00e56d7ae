package app.effects

import handlers.ItemHandler
import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected item to [handler]; [kind] tells the collecting screens apart. */
class ItemCollector(
    private val handler: ItemHandler,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        handler.handle(value)
    }
}
