/*
 * Forwards to material Icon, whose tint default it matches. Only mask 8 is read: a set modifier
 * bit (mask 4), which gives the plain Modifier in material, is ignored here and the passed
 * modifier is kept.
 */
package Q

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/** Minified material `androidx.compose.material.IconKt`; bit 3 of `defaults` takes the default tint. */
object N0_2 {
    /** `Icon(painter, contentDescription, modifier, tint)` */
    @Suppress("UNCHECKED_CAST")
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                tint = if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** `Icon(imageVector, contentDescription, modifier, tint)` */
    @Suppress("UNCHECKED_CAST")
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = modifier,
                tint = if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
