package app.serializers

import kotlin.reflect.KClass

/**
 * Base of a singleton bound to one event class; [canWrite] is the flag the singleton was built
 * with (1 when it also writes).
 */
internal open class EventClassHolder(val eventClass: KClass<*>, val canWrite: Int)
