package i5

import androidx.compose.runtime.Composer

/**
 * Unidentified app view state (SubscriptionLambda kind 6, UiUtils.ViewStateList); what `eb.a_2.e`
 * draws for it, in compiled form.
 */
fun interface e_2 {
    fun a(callback: Function1<*, *>, composer: Composer, changed: Int)
}
