package registry

import io.ktor.events.EventDefinition
import io.ktor.util.collections.CopyOnWriteHashMap
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.utils.io.InternalAPI

/** ktor `Events`' handler table: one handler list per event definition. */
@OptIn(InternalAPI::class)
class HandlerMap {
    private val handlers = CopyOnWriteHashMap<EventDefinition<*>, LockFreeLinkedListHead>()

    fun getOrCreate(definition: EventDefinition<*>): LockFreeLinkedListHead =
        handlers.computeIfAbsent(definition) { LockFreeLinkedListHead() }

    fun get(definition: EventDefinition<*>): LockFreeLinkedListHead? = handlers[definition]
}
