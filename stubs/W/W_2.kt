package W

/** Minified `androidx.compose.runtime.MutableState`. */
typealias W_2<T> = androidx.compose.runtime.MutableState<T>
