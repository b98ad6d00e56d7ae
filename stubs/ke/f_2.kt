package ke

/** Minified kotlin-reflect `Name`. */
typealias f_2 = kotlin.reflect.jvm.internal.impl.name.Name
