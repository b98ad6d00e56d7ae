package ye

/** Minified kotlin-reflect `DeserializedPackageFragment`. */
typealias c_2 = kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
