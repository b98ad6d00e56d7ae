package navhost

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavHost

/** `getNavController()` */
val NavHost.controller: NavController
    get() = navController

/** `getGraph()` */
fun NavController.currentGraph(): NavGraph = graph
