package wd

/** Minified `kotlin.jvm.functions.Function0`, as the compiled code uses it: an action. */
typealias a_2 = () -> Unit
