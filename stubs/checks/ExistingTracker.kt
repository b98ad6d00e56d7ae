package checks

import kotlin.reflect.KClass

/** Kotlin's `KClass.cast` check: [value] must be an instance of [type]. */
object ExistingTracker {
    fun check(type: KClass<*>, value: Any) {
        if (!type.isInstance(value)) throw ClassCastException("Value cannot be cast to " + type.qualifiedName)
    }
}
