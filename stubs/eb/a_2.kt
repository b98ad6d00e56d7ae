package eb

import androidx.compose.runtime.Composer

/** R8-merged static facade. */
object a_2 {
    /**
     * Unidentified composable `(i5.e_2, callback)` (only use: SubscriptionLambda kind 6, a restart
     * lambda no code builds); it hands the call on to [viewState].
     */
    fun e(viewState: i5.e_2, callback: Function1<*, *>, composer: Composer, changed: Int) =
        viewState.a(callback, composer, changed)
}
