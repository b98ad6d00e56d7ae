package L

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** Minified `androidx.compose.foundation.text.ClickableTextKt`. */
object U_2 {
    /**
     * `ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick)`;
     * a set bit of [defaults] takes that parameter's default, by its place (1 modifier, 2 style,
     * 3 softWrap, 4 overflow, 5 maxLines, 6 onTextLayout).
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun e(
        text: AnnotatedString,
        modifier: Modifier?,
        style: TextStyle?,
        softWrap: Boolean,
        overflow: Int,
        maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        onClick: (Int) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            ClickableText(
                text = text,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                style = if (defaults and 4 != 0 || style == null) TextStyle.Default else style,
                softWrap = if (defaults and 8 != 0) true else softWrap,
                overflow = when {
                    defaults and 16 != 0 -> TextOverflow.Clip
                    overflow == 2 -> TextOverflow.Ellipsis
                    // Any overflow other than 2 or 3 gives Clip here. Compose's own TextOverflow,
                    // a value class over an Int, would keep the value it was given.
                    overflow == 3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                maxLines = if (defaults and 32 != 0) Int.MAX_VALUE else maxLines,
                onTextLayout = if (defaults and 64 != 0 || onTextLayout == null) ({}) else onTextLayout,
                onClick = onClick,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
