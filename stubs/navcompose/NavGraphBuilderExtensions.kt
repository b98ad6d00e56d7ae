package navcompose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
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

    /**
     * Registers a destination whose content is a composable lambda in compiled form (scope, entry,
     * composer, changed). A ComposableLambda answers to every arity, and Kotlin's checked cast to a
     * function type takes the first one it implements, so it is called through its own interface.
     */
    @Suppress("UNCHECKED_CAST")
    fun composable(
        graph: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        content: Any,
        mask: Int,
    ) {
        val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = if (content is ComposableLambda) {
            { entry -> content.invoke(this, entry, currentComposer, 0) }
        } else {
            val block = content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Any?
            { entry -> block(this, entry, currentComposer, 0) }
        }
        graph.composable(
            route = route,
            arguments = arguments ?: emptyList(),
            deepLinks = deepLinks ?: emptyList(),
            content = body,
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
