package G

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Minified R8-merged composable lambda of material `AlertDialog`: kind 2 wraps the title in the
 * dialog's title style, kind 4 wraps the text in the body style at medium emphasis; other kinds
 * compose the content as it is.
 */
class h0_2(private val content: ComposableLambda, private val kind: Int) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            when (kind) {
                2 -> ProvideTextStyle(MaterialTheme.typography.subtitle1) { content.invoke(currentComposer, 0) }
                4 -> CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    ProvideTextStyle(MaterialTheme.typography.body2) { content.invoke(currentComposer, 0) }
                }
                else -> content.invoke(currentComposer, 0)

            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
