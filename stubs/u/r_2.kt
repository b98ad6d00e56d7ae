package u

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * Minified compose-animation statics (EnterExitTransitionKt). The arguments are the default masks
 * of the `$default` forms, so every transition takes its defaults.
 */
object r_2 {
    fun e(mask: Int, marker: Any?): EnterTransition = fadeIn()
    fun a(mask: Int): EnterTransition = expandVertically()
    fun b(mask: Int): EnterTransition = slideInVertically()
    fun f(mask: Int, marker: Any?): ExitTransition = fadeOut()
    fun d(): ExitTransition = shrinkVertically()
    fun c(): ExitTransition = slideOutVertically()
}
