package Md

/** Minified kotlin-reflect `FunctionDescriptor`. */
typealias u_2 = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
