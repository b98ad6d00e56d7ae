package wd

/** Minified `kotlin.jvm.functions.Function1`. */
typealias k_2<P1, R> = (P1) -> R
