package Ke

/** Minified kotlin-reflect `SmartList`. */
typealias g_2 = kotlin.reflect.jvm.internal.impl.utils.SmartList<Any?>
