package router

import androidx.navigation.NavController

/** Back navigation of a screen, over its NavController. */
class AppNavigator(private val navController: NavController) {

    fun navigateUp(): Boolean = navController.navigateUp()

    /** Pops back to [route] and removes it too; false when it is not on the back stack. */
    fun popBackStack(route: String): Boolean = navController.popBackStack(route, inclusive = true)
}
