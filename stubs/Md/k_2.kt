package Md

/** Minified kotlin-reflect `DeclarationDescriptor`. */
typealias k_2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
