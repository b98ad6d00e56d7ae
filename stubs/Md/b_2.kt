package Md

/** Minified kotlin-reflect `CallableDescriptor`. */
typealias b_2 = kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
