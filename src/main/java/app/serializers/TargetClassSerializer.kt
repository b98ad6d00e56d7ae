/*
 * Binds ClassBoundSerializer to TargetClass with variant 1 and exposes one instance as a static
 * field.
 */
package app.serializers

import kotlin.reflect.KClass

internal class TargetClassSerializer(kClass: KClass<*>, variant: Int) : ClassBoundSerializer(kClass, variant) {
    companion object {
        @JvmField
        val instance = TargetClassSerializer(TargetClass::class, 1)
    }
}
