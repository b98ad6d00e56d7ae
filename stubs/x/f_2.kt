package x

import androidx.compose.runtime.Composer

/** Unidentified composable holder (only use: SubscriptionLambda kind 20): draws an [a_2] item. */
fun interface f_2 {
    fun a(item: a_2, composer: Composer, changed: Int)
}
