package e0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Minified `androidx.compose.runtime.internal.ComposableLambdaKt`. */
object c_2 {
    /** `rememberComposableLambda(key, tracked = true, block)`: one lambda per call site, kept across passes. */
    fun e(key: Int, composer: Composer, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}

/**
 * [content] as the composable lambda type [T] a library composable takes. A lambda made by [c_2.e]
 * implements every FunctionN, but an `as` check against a function type reads its arity as 2, so
 * the cast is left unchecked here.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableContent(content: Any): T = content as T
