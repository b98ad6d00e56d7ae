/*
 * Forwards to material ButtonDefaults, and each substituted default matches material's. The
 * colour-based buttonColors reads only masks 4 and 8, so the background and content colours are
 * always used as passed.
 */
package Q

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.contentColorFor

/** Minified material `androidx.compose.material.ButtonDefaults`; a set bit of `defaults` takes that parameter's default. */
object O_2 {
    /** `buttonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)` */
    @Suppress("UNCHECKED_CAST")
    fun a(
        backgroundColor: Color,
        contentColor: Color,
        disabledBackgroundColor: Long,
        disabledContentColor: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): ButtonColors {
        val body: @Composable () -> ButtonColors = {
            val defaultColors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
            if (defaults and 12 == 12) {
                defaultColors
            } else {
                ButtonDefaults.buttonColors(
                    backgroundColor = backgroundColor,
                    contentColor = contentColor,
                    disabledBackgroundColor = if (defaults and 4 != 0) defaultColors.backgroundColor(false).value else Color(disabledBackgroundColor.toULong()),
                    disabledContentColor = if (defaults and 8 != 0) defaultColors.contentColor(false).value else Color(disabledContentColor.toULong()),
                )
            }
        }
        return (body as (Composer, Int) -> ButtonColors).invoke(composer, changed)
    }

    /** `elevation(defaultElevation, pressedElevation, disabledElevation)`, hovered and focused at their defaults. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(defaultElevation: Float, pressedElevation: Float, disabledElevation: Float, composer: Composer, changed: Int, defaults: Int): ButtonElevation {
        val body: @Composable () -> ButtonElevation = {
            ButtonDefaults.elevation(
                defaultElevation = if (defaults and 1 != 0) 2.dp else defaultElevation.dp,
                pressedElevation = if (defaults and 2 != 0) 8.dp else pressedElevation.dp,
                disabledElevation = if (defaults and 4 != 0) 0.dp else disabledElevation.dp,
            )
        }
        return (body as (Composer, Int) -> ButtonElevation).invoke(composer, changed)
    }

    /** `ContentPadding` */
    val a: PaddingValues = ButtonDefaults.ContentPadding

    /** `buttonColors(backgroundColor, ...)` with the content colour packed as the compiled code passes it. */
    fun a(
        backgroundColor: Color,
        contentColor: Long,
        disabledBackgroundColor: Long,
        disabledContentColor: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): ButtonColors {
        // Only the content bit is read here. Mask 1 for the background is ignored, and an unset
        // content colour comes from contentColorFor(backgroundColor), as in material.
        val content = if (defaults and 2 != 0) Color.Unspecified else Color(contentColor.toULong())
        val body: @Composable () -> Color = { if (content == Color.Unspecified) contentColorFor(backgroundColor) else content }
        @Suppress("UNCHECKED_CAST")
        val resolved = (body as (Composer, Int) -> Color).invoke(composer, 0)
        return a(backgroundColor, resolved, disabledBackgroundColor, disabledContentColor, composer, changed, defaults)
    }
}
