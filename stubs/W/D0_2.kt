package W

/** Minified Compose runtime state of a single value (read through `value`). */
typealias D0_2<T> = androidx.compose.runtime.State<T>
