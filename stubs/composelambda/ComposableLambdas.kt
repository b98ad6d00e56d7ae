package composelambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Compose's ComposableLambdaImpl(key, tracked, block) under the argument order the compiled code
 * uses; the block is a composable lambda in compiled form.
 */
fun ComposableLambdaHolder(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

object ComposableLambdas {
    /** Compose's rememberComposableLambda: the same lambda instance across recompositions. */
    fun rememberLambda(key: Int, composer: Composer, block: Any): ComposableLambda =
        composableLambda(composer, key, true, block)
}
