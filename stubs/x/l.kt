package x

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Unidentified composable facade (a list/scaffold component). */
object l {
    /** `(item, content)`: hands [content] to [item] to host (SubscriptionLambda kinds 21 and 22). */
    fun a(item: a_2, content: ComposableLambda, composer: Composer, changed: Int) = item.a(content, composer, changed)

    /** A list item: its [text] above the item's own content; a tap runs [onClick] (ComposeLambda case 21). */
    fun b(text: String, item: a_2, onClick: () -> Unit, composer: Composer, changed: Int) =
        item.a(ListContents.label(text, onClick), composer, changed)

    /** A list entry drawing itself with [padding]; a tap runs [onClick] (ComposeLambda case 22). */
    fun c(entry: e_2, onClick: () -> Unit, padding: androidx.compose.foundation.layout.PaddingValues, composer: Composer, changed: Int) =
        entry.a(onClick, padding, composer, changed)
}
