package xe

/** Minified kotlin-reflect `ClassData`. */
typealias d_2 = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

/** Minified kotlin-reflect `ClassDataFinder`. */
typealias e_2 = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
