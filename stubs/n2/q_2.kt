package n2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** R8-merged app composable facade. */
object q_2 {
    /**
     * The player screen's frame: [content] over a black backdrop filling the window. [episodes] is
     * the season the content shows; the frame itself draws nothing from it.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun i(episodes: u4.b_2, content: ComposableLambda, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
