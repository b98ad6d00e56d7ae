package e0

/** Minified `androidx.compose.runtime.internal.ComposableLambdaImpl`, used through its interface. */
typealias b_2 = androidx.compose.runtime.internal.ComposableLambda

/** `ComposableLambdaImpl(key, tracked, block)`, as the compiled code calls it: key, block, tracked. */
fun b_2(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

/** `invoke(p1, p2, composer, changed)` of a two-parameter composable lambda. */
fun androidx.compose.runtime.internal.ComposableLambda.e(p1: Any?, p2: Any?, composer: androidx.compose.runtime.Composer, changed: Int): Any? =
    invoke(p1, p2, composer, changed)
