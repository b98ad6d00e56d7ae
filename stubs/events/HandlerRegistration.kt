package events

import io.ktor.util.internal.LockFreeLinkedListNode

/** ktor `Events`' list node holding one subscribed [handler]. */
class HandlerRegistration(val handler: Function1<*, Unit>) : LockFreeLinkedListNode()
