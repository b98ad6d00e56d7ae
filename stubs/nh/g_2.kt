package nh

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** R8-merged static facade: `TextUnitKt.getSp`, `TestTagKt.testTag` and material `Button`. */
object g_2 {
    /** `value.sp` */
    fun A(value: Int): TextUnit = value.sp

    /** `value.sp` */
    fun z(value: Double): TextUnit = value.sp

    /** `testTag(tag)`; a null tag leaves the modifier as it is. */
    fun O(modifier: Modifier, tag: String?): Modifier = if (tag == null) modifier else modifier.testTag(tag)

    /**
     * Material `Button`. A set bit of [defaults] takes that parameter's default, by its place in
     * `Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors,
     * contentPadding, content)`.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        elevation: ButtonElevation?,
        shape: Shape,
        border: BorderStroke?,
        colors: ButtonColors,
        contentPadding: PaddingValues?,
        content: @Composable RowScope.() -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                elevation = if (defaults and 16 != 0) ButtonDefaults.elevation() else elevation,
                shape = shape,
                border = if (defaults and 64 != 0) null else border,
                colors = colors,
                contentPadding = if (defaults and 256 != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
                content = content,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
