package eb

import androidx.compose.runtime.Composer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** R8-merged static facade. */
object a_2 {
    /**
     * Unidentified composable `(i5.e_2, callback)` (only use: SubscriptionLambda kind 6, a restart
     * lambda no code builds); it hands the call on to [viewState].
     */
    fun e(viewState: i5.e_2, callback: Function1<*, *>, composer: Composer, changed: Int) =
        viewState.a(callback, composer, changed)

    /**
     * The full-width buttons of the subscription cards: material `Button(onClick, modifier,
     * enabled, shape, colors, border, content)`; bit 4 of [defaults] takes the default enabled
     * state, bit 8 (or a null shape) the theme's small shape.
     */
    @Suppress("UNCHECKED_CAST")
    fun g(
        modifier: Modifier,
        onClick: () -> Unit,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                shape = if (defaults and 8 != 0 || shape == null) MaterialTheme.shapes.small else shape,
                border = border,
                colors = colors,
                content = e0.composableContent(content),
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
