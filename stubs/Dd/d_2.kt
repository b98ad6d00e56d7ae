package Dd

/** Minified `kotlin.reflect.KClass`. */
typealias d_2 = kotlin.reflect.KClass<*>
