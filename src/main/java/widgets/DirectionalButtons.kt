package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import theme.LocalAppColors

/** Arrow buttons that follow the reading direction. */
object DirectionalButtons {

    /** A forward arrow for [layoutDirection] (right in left-to-right, left otherwise); a tap runs [onClick]. */
    @Composable
    fun DirectionalButton(onClick: () -> Unit, layoutDirection: LayoutDirection, modifier: Modifier) {
        IconButton(onClick = onClick, modifier = modifier) {
            Icon(
                if (layoutDirection == LayoutDirection.Ltr) Icons.Filled.KeyboardArrowRight else Icons.Filled.KeyboardArrowLeft,
                contentDescription = null,
                tint = LocalAppColors.current.iconPrimary,
            )
        }
    }

    /** [DirectionalButton] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("DirectionalButtonCompiled")
    fun DirectionalButton(onClick: () -> Unit, layoutDirection: LayoutDirection, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { DirectionalButton(onClick, layoutDirection, modifier) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
