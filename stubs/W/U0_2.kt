package W

/** Minified `androidx.compose.runtime.State`. */
typealias U0_2<T> = androidx.compose.runtime.State<T>

/** `getValue()`, the accessor of `value` as the compiled code calls it. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
