/*
 * Forwards to material IconButton; a null modifier falls back to Modifier, as a set bit 2 would.
 */
package Q

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Minified material `androidx.compose.material.IconButtonKt`. */
object L0_2 {
    /**
     * `IconButton(onClick, modifier, enabled, content)`; a set bit of [defaults] (2 modifier,
     * 4 enabled) takes that parameter's default.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, content: Any, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            IconButton(
                onClick = onClick,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                content = content as @Composable () -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
