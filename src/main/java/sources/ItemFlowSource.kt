package sources

import flows.ItemFlow
import kotlinx.coroutines.flow.Flow

/** An [ItemFlow] over the given stream. */
open class ItemFlowSource(override val items: Flow<Any?>) : ItemFlow
