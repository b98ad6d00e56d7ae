/*
 * Draws the model through Coil's AsyncImage, always without a content description.
 */
package G5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** Minified Coil `AsyncImageKt`, its composables in compiled form. */
object m_2 {
    /** `AsyncImage(model, null, modifier, contentScale = contentScale)` */
    @Suppress("UNCHECKED_CAST")
    fun a(model: Any?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { AsyncImage(model = model, contentDescription = null, modifier = modifier, contentScale = contentScale) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
