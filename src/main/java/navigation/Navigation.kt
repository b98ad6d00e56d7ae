package navigation

import navigator.AppNavigator

/** The navigator of the activity in front, for view models that navigate (set by the activity). */
object Navigation {

    @Volatile
    var current: AppNavigator? = null

    fun navigator(): AppNavigator? = current
}
