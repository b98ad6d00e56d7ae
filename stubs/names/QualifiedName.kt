package names

/** kotlin-reflect `FqName`. */
typealias QualifiedName = kotlin.reflect.jvm.internal.impl.name.FqName
