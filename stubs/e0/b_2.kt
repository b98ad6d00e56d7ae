package e0

/** Minified `androidx.compose.runtime.internal.ComposableLambdaImpl`, used through its interface. */
typealias b_2 = androidx.compose.runtime.internal.ComposableLambda

/** `ComposableLambdaImpl(key, tracked, block)`, as the compiled code calls it: key, block, tracked. */
fun b_2(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
