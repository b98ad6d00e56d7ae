package C

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Minified foundation-layout lambda (R8-merged, [kind] picks the body): the factory of a composed
 * insets padding modifier, `(modifier, composer, changed) -> modifier`. Kind 3 is
 * `navigationBarsPadding` (the only kind the app builds: a footer kept above the navigation bar).
 */
class x0_2(private val kind: Int, private val flags: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = when (kind) {
        3 -> modifier.navigationBarsPadding()
        else -> throw IllegalArgumentException("Unknown insets padding kind $kind")
    }
}
