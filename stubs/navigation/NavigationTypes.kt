package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/** androidx.navigation classes under the names the compiled code uses. */
typealias GraphBuilder = androidx.navigation.NavGraphBuilder
typealias NavigateOptions = androidx.navigation.NavOptionsBuilder
typealias Destination = NavDestination
typealias DestinationGroup = NavGraph
typealias BackStackEntry = androidx.navigation.NavBackStackEntry

/** `findNode(id, searchParents)`: the destination with [id] in this graph (or, searching parents, its parents). */
fun NavGraph.findChild(id: Int, searchParents: Boolean): NavDestination? = if (searchParents) findNode(id) else nodes[id]

/** `launchSingleTop` */
var androidx.navigation.NavOptionsBuilder.singleTop: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }

/** `startDestinationId` */
val NavGraph.startId: Int
    get() = startDestinationId
