/*
 * EventClassHolder subclass whose shared instance is built from V8.k_2::class with canWrite 0.
 */
package app.serializers

import kotlin.reflect.KClass

internal class TypedSerializerHolder(eventClass: KClass<*>, canWrite: Int): EventClassHolder(eventClass, canWrite) {
    companion object {
        val instance = TypedSerializerHolder(V8.k_2::class, 0)
    }
}
