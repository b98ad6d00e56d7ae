package L3

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** Minified `androidx.navigation.NavBackStackEntry`. */
typealias l = NavBackStackEntry

/** `destination` */
val NavBackStackEntry.b: NavDestination
    get() = destination

/** `arguments` */
val NavBackStackEntry.c: android.os.Bundle?
    get() = arguments
