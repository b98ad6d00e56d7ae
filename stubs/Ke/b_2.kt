package Ke

/** Minified kotlin-reflect `DFS.Neighbors` of class descriptors. */
typealias b_2 = kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors<kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor>
