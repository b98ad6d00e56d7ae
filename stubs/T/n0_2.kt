package T

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.Shape

/** R8-merged material3 facade (`DividerKt`, ...). */
object n0_2 {
    /** `HorizontalDivider(modifier, thickness, color)`; bits 1 and 2 of [defaults] take the defaults. */
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, thickness: Float, color: Color, composer: Composer, changed: Int, defaults: Int) {
        // Bit 1, the modifier's default in the compiled HorizontalDivider, is not read here; the
        // modifier is used as given.
        val body: @Composable () -> Unit = {
            HorizontalDivider(
                modifier = modifier,
                thickness = if (defaults and 2 != 0) DividerDefaults.Thickness else thickness.dp,
                color = if (defaults and 4 != 0) DividerDefaults.color else color,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * `TextButton(onClick, modifier, enabled, shape, colors, border, content)`; a set bit of
     * [defaults] (2 modifier, 4 enabled, 8 shape, 64 border) takes that parameter's default.
     */
    @Suppress("UNCHECKED_CAST")
    fun f(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Elevation, content padding and interaction source aren't passed on, so TextButton's
        // defaults always apply; bit 16 (colors) isn't read.
        val body: @Composable () -> Unit = {
            TextButton(
                onClick = onClick,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                shape = if (defaults and 8 != 0 || shape == null) ButtonDefaults.textShape else shape,
                colors = colors,
                border = if (defaults and 64 != 0) null else border,
                content = e0.composableContent(content),
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** `CardDefaults.cardColors(containerColor, contentColor)` */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun g(containerColor: Color, contentColor: Color, composer: Composer, changed: Int): CardColors {
        val body: @Composable () -> CardColors = { CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor) }
        return (body as (Composer, Int) -> CardColors).invoke(composer, 0)
    }

    /**
     * `Card(modifier, shape, colors, elevation, border, content)`; a null modifier, shape or
     * elevation takes the default.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        modifier: Modifier?,
        shape: Shape?,
        colors: CardColors,
        elevation: CardElevation?,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The defaults mask goes unread: a parameter takes its default only when null, not when
        // its bit is set as in compiled Card.
        val body: @Composable () -> Unit = {
            Card(
                modifier = modifier ?: Modifier,
                shape = shape ?: CardDefaults.shape,
                colors = colors,
                elevation = elevation ?: CardDefaults.cardElevation(),
                border = border,
                content = e0.composableContent(content),
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
