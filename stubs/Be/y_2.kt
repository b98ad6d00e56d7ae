package Be

/** Minified kotlin-reflect `KotlinType`. */
typealias y_2 = kotlin.reflect.jvm.internal.impl.types.KotlinType
