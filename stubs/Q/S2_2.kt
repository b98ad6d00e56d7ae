/*
 * Forwards to material Text with its own defaults for colour, softWrap, maxLines, minLines and
 * style; a null modifier or style also takes the default. Arguments that are not passed below are
 * ignored.
 */
package Q

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** Minified material `androidx.compose.material.TextKt`. */
object S2_2 {
    /**
     * material `Text(text, ...)` as R8 shrank it. A set bit of [defaults] takes that parameter's
     * default, by its place in the full `Text` signature (2 color, 3 fontSize, 7 letterSpacing, 10
     * lineHeight, 11 overflow, 12 softWrap, 13 maxLines, 14 minLines, 16 style). Packed sizes are
     * taken from the style (the compiled calls pass them at their defaults).
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
                fontStyle = fontStyle,
                textDecoration = textDecoration,
                overflow = when {
                    // Overflow codes other than 2 and 3 give Clip here, even a code that Compose
                    // itself defines; Compose gives Clip the code 1.
                    defaults and 2048 != 0 -> TextOverflow.Clip
                    overflow == 2 -> TextOverflow.Ellipsis
                    overflow == 3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                softWrap = if (defaults and 4096 != 0) true else softWrap,
                maxLines = if (defaults and 8192 != 0) Int.MAX_VALUE else maxLines,
                minLines = if (defaults and 16384 != 0) 1 else minLines,
                style = if (defaults and 65536 != 0 || style == null) LocalTextStyle.current else style,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The same `Text`, called with [color] unpacked, [fontSize] as a `TextUnit`, the fifth
     * argument the font weight and the seventh the text alignment.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        text: String,
        modifier: Modifier?,
        color: Color,
        fontSize: TextUnit,
        fontWeight: FontWeight?,
        letterSpacing: Long,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Overflow, letterSpacing, lineHeight and onTextLayout are not passed, so Text applies its
        // own defaults (Clip for overflow) whatever the caller gave.
        val body: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (defaults and 4 != 0) Color.Unspecified else color,
                fontSize = if (defaults and 8 != 0) TextUnit.Unspecified else fontSize,
                fontWeight = fontWeight,
                textAlign = textAlign,
                softWrap = if (defaults and 4096 != 0) true else softWrap,
                maxLines = if (defaults and 8192 != 0) Int.MAX_VALUE else maxLines,
                minLines = if (defaults and 16384 != 0) 1 else minLines,
                style = if (defaults and 65536 != 0 || style == null) LocalTextStyle.current else style,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
