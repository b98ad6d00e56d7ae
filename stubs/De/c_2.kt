package De

/** Minified kotlin-reflect `ErrorFunctionDescriptor`. */
typealias c_2 = kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
