package x

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Unidentified item of an unidentified list/scaffold component (SubscriptionLambda kinds 20-22,
 * ComposeLambda): how it hosts the content `x.l.a` hands it, in compiled form.
 */
fun interface a_2 {
    fun a(content: ComposableLambda, composer: Composer, changed: Int)
}
