package L

import androidx.compose.runtime.Composer

/**
 * An unidentified composable of the merged restart lambdas that takes a set of keys and a result
 * callback (only use: ComposeLambda case 8, which no code builds), in compiled form.
 */
interface E0_2 {
    fun b(keys: Array<Any?>, onResult: (Any?) -> Unit, composer: Composer, changed: Int)
}
