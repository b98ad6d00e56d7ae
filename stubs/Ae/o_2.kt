package Ae

/** Minified kotlin-reflect `kotlin.reflect.jvm.internal.impl.storage.SimpleLock`. */
typealias o_2 = kotlin.reflect.jvm.internal.impl.storage.SimpleLock
