package ui.content

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wraps [lambda], a (Composer, changed-flags) body, as Compose's own composable lambda under the
 * compiler's [key]; a [tracked] one recomposes when what it reads changes.
 */
@Suppress("FunctionName")
fun ComposableContent(key: Int, lambda: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, lambda)
