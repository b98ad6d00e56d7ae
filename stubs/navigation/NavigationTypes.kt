package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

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
