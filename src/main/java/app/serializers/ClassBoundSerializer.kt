package app.serializers

import kotlin.reflect.KClass

/** Base of a singleton bound to one class [kClass]; [variant] tells apart singletons of one class. */
internal open class ClassBoundSerializer(val kClass: KClass<*>, val variant: Int)
