package composelambdas

import androidx.compose.runtime.internal.ComposableLambda

/** Compose `composableLambdaInstance(key, tracked, block)`: a composable lambda made outside composition. */
fun TrackedComposableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = e0.b_2(key, block, tracked)
