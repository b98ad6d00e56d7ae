package g4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/** R8-merged navigation statics. */
object a_2 {
    /**
     * navigation-compose `composable$default(builder, route, arguments, deepLinks, content, mask)`;
     * null lists stand for the defaults (none). [content] is a composable lambda object.
     */
    fun S(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        content: Any,
        mask: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        builder.composable(
            route,
            arguments ?: emptyList(),
            deepLinks ?: emptyList(),
            content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        )
    }

    /**
     * `navArgument(name, builder)`: the named argument configured by [builder], a compiled
     * `(NavArgumentBuilder) -> Unit` lambda.
     */
    @JvmStatic
    fun j0(name: String, builder: (Any?) -> Any?): NamedNavArgument = navArgument(name) { builder(this) }

    /** `Dialog(onDismissRequest, content)`: the app's dialogs are hosted in a platform dialog window. */
    @Composable
    fun m(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
        androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest, content = content)
    }
}
