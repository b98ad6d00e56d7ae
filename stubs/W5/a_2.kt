package W5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Unidentified argument of `z0.c_2.c` (SubscriptionLambda kind 4); the content it draws, in compiled form. */
fun interface a_2 {
    fun a(modifier: Modifier, composer: Composer, changed: Int)
}
