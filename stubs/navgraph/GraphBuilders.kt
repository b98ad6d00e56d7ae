package navgraph

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/** navigation-compose graph builder statics. */
object GraphBuilders {
    /** `composable$default(builder, route, arguments, deepLinks, content, mask)` (see g4.a_2.S). */
    fun addScreen(
        builder: androidx.navigation.NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        content: Any,
        mask: Int,
    ) = g4.a_2.S(builder, route, arguments, deepLinks, content, mask)
}
