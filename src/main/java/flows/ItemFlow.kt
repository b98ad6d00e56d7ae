package flows

import kotlinx.coroutines.flow.Flow

/** Something that hands out a stream of items (screen results, events) to collect. */
interface ItemFlow {
    val items: Flow<Any?>
}
