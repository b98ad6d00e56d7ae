package app.lambdas

/** Compose's MutableState under the name the compiled code uses. */
typealias MutableComposeState<T> = androidx.compose.runtime.MutableState<T>
