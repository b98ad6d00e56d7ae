package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Minified merged foundation modifier facade (`BackgroundKt`, `ClickableKt`). */
object a_2 {
    /** `background(color, shape)` */
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /**
     * `clickable$default(modifier, enabled, onClickLabel, role, onClick, mask)`: a set bit of
     * [defaults] (1 enabled, 2 onClickLabel, 4 role) takes the parameter's default.
     */
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(
            enabled = if (defaults and 1 != 0) true else enabled,
            onClickLabel = if (defaults and 2 != 0) null else onClickLabel,
            onClick = onClick,
        )
}
