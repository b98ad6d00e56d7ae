package navhost

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavHost

/** androidx.navigation `NavHost` (what holds a NavController). */
typealias NavigationHost = NavHost

/** `getNavController()` */
val NavHost.controller: NavController
    get() = navController

/** `getGraph()` */
fun NavController.currentGraph(): NavGraph = graph
