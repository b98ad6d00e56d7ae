package n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Minified `androidx.compose.foundation.ImageKt`. */
object d_2 {
    /**
     * `Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)`;
     * a set bit of [defaults] (8 alignment, 16 contentScale, 32 alpha, 64 colorFilter) takes the default.
     */
    @Suppress("UNCHECKED_CAST")
    fun c(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Bit 4 (modifier) is never read here, unlike Compose's compiled default mask: only a null
        // modifier falls back to Modifier. A null alignment or contentScale also takes its
        // default, whatever the mask says.
        val body: @Composable () -> Unit = {
            androidx.compose.foundation.Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier ?: Modifier,
                alignment = if (defaults and 8 != 0 || alignment == null) Alignment.Center else alignment,
                contentScale = if (defaults and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
                alpha = if (defaults and 32 != 0) 1f else alpha,
                colorFilter = if (defaults and 64 != 0) null else colorFilter,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
