package x

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Unidentified composable facade (a list/scaffold component). */
object l {
    /** `(item, content)`: hands [content] to [item] to host (SubscriptionLambda kinds 21 and 22). */
    fun a(item: a_2, content: ComposableLambda, composer: Composer, changed: Int) = item.a(content, composer, changed)
}
