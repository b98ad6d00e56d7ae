package app.items

import kotlinx.coroutines.flow.Flow

/** Receives the items of a list as they arrive, with the list they belong to ([listIndex]). */
fun interface ItemConsumer {
    fun consume(listIndex: Int, item: Any?)
}

/** A list's items as a flow. */
open class ItemFlow(val flow: Flow<*>)
