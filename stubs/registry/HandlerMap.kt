package registry

import io.ktor.util.collections.CopyOnWriteHashMap
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.utils.io.InternalAPI
import surface.SurfaceParams

/** ktor `Events`' handler table: one handler list per event definition. */
@OptIn(InternalAPI::class)
class HandlerMap {
    private val handlers = CopyOnWriteHashMap<SurfaceParams, LockFreeLinkedListHead>()

    fun getOrCreate(definition: SurfaceParams): LockFreeLinkedListHead =
        handlers.computeIfAbsent(definition) { LockFreeLinkedListHead() }

    fun get(definition: SurfaceParams): LockFreeLinkedListHead? = handlers[definition]
}
