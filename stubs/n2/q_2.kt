package n2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors
import theme.AppTheme

/** R8-merged app composable facade. */
object q_2 {
    /** The player screen's frame: [content] in the app's colours of [theme], over a black backdrop. */
    @Suppress("UNCHECKED_CAST")
    fun i(theme: u4.b_2, content: ComposableLambda, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AppTheme(AppColors.Dark.withPalette(theme.colors)) {
                Box(Modifier.fillMaxSize().background(Color.Black)) {
                    content.invoke(androidx.compose.runtime.currentComposer, 0)
                }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
