package e0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Minified `androidx.compose.runtime.internal.ComposableLambdaKt`. */
object c_2 {
    /** `rememberComposableLambda(key, tracked = true, block)`: one lambda per call site, kept across passes. */
    fun e(key: Int, composer: Composer, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
