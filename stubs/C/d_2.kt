package C

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Minified foundation-layout WindowInsets padding facade. */
object d_2 {
    /** `statusBarsPadding()` */
    fun j(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}
