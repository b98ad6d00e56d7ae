package U

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Minified material3 `ProvideContentColorTextStyleKt` (internal to material3 in Kotlin). */
object H_2 {
    /**
     * `ProvideContentColorTextStyle(contentColor, textStyle, content)`: the content sees the colour
     * as its content colour and the style merged into its text style. The colour comes packed.
     */
    @Suppress("UNCHECKED_CAST")
    fun b(contentColor: Long, textStyle: TextStyle?, content: Function2<Any?, Any?, Any?>?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val mergedStyle = LocalTextStyle.current.merge(textStyle)
            CompositionLocalProvider(
                LocalContentColor provides Color(contentColor.toULong()),
                LocalTextStyle provides mergedStyle,
            ) {
                content?.invoke(currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
