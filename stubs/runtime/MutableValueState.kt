package runtime

/** Compose `MutableState`, read and written untyped. */
typealias MutableValueState = androidx.compose.runtime.MutableState<Any?>
