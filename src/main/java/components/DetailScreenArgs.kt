package components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.effects.SearchScreen

/**
 * Content of a navigation destination, as the composable lambda object the nav graph is given.
 * [kind] picks the screen; [first], [second] and [third] are its callbacks.
 * Kind 11: the search screen (open a detail, go up, open the profile page).
 */
class DetailScreenArgs(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (kind != 11) throw IllegalArgumentException("No destination content of kind $kind")
        val content: @Composable () -> Unit = { SearchScreen(callback(first), callback(second), callback(third)) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    /** A captured callback, as the parameter type of the screen it is handed to. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> callback(value: Any?): T = value as T
}
