package Z4

import androidx.compose.runtime.Composer

/** Unidentified argument of `y7.a_2.f` (SubscriptionLambda kind 5); the content it draws, in compiled form. */
fun interface k_2 {
    fun a(action: () -> Unit, composer: Composer, changed: Int)
}
