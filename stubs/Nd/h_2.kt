package Nd

/** Minified kotlin-reflect `Annotations`. */
typealias h_2 = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
