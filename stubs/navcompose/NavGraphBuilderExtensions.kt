package navcompose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

/**
 * navigation-compose's composable$default / navigation$default as the compiled code calls them:
 * a null list takes the default (none), and the last argument is the default mask.
 */
object NavGraphBuilderExtensions {

    /** Registers a destination whose content is a composable lambda in compiled form. */
    @Suppress("UNCHECKED_CAST")
    fun composable(
        graph: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        content: Any,
        mask: Int,
    ) {
        graph.composable(
            route = route,
            arguments = arguments ?: emptyList(),
            deepLinks = deepLinks ?: emptyList(),
            content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        )
    }

    /** Registers a nested graph that starts at [startDestination]. */
    fun navigation(
        graph: NavGraphBuilder,
        startDestination: String,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        builder: (NavGraphBuilder) -> Unit,
        mask: Int,
    ) {
        graph.navigation(
            startDestination = startDestination,
            route = route,
            arguments = arguments ?: emptyList(),
            deepLinks = deepLinks ?: emptyList(),
            builder = builder,
        )
    }
}
