package y7

import androidx.compose.runtime.Composer

/** Unidentified composable facade. */
object a_2 {
    /**
     * Unidentified composable `(action, Z4.k_2)` (only use: SubscriptionLambda kind 5, a restart
     * lambda no code builds); it hands the call on to [content].
     */
    fun f(action: () -> Unit, content: Z4.k_2, composer: Composer, changed: Int) = content.a(action, composer, changed)
}
