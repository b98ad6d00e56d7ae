package me

import androidx.compose.runtime.Composer

/** Unidentified composable facade. */
object s_2 {
    /**
     * Unidentified composable `(tf.f_2, yf.w_2)` (only use: SubscriptionLambda's else branch, a
     * restart lambda no code builds); it hands the call on to [content].
     */
    fun a(content: tf.f_2, argument: yf.w_2, composer: Composer, changed: Int) = content.a(argument, composer, changed)
}
