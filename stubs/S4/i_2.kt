package S4

import androidx.compose.runtime.Composer

/** Unidentified argument of `Ja.n_2.e` (SubscriptionLambda kind 3); the content it draws, in compiled form. */
fun interface i_2 {
    fun a(action: () -> Unit, composer: Composer, changed: Int)
}
