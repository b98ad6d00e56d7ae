package navgraph

/** androidx.navigation classes under the names the compiled code uses. */
typealias NavController = androidx.navigation.NavController
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder
typealias NavDestination = androidx.navigation.NavDestination
