package id

/** Minified `kotlin.Lazy` implementation (`SynchronizedLazyImpl`), used through `Lazy`. */
typealias q_2 = Lazy<*>
