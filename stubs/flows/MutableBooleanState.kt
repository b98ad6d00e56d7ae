package flows

/** Compose MutableState<Boolean> under the name the compiled code uses. */
typealias MutableBooleanState = androidx.compose.runtime.MutableState<Boolean>
