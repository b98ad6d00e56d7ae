package app.main.ui

/** What a top-level (bottom or side bar) navigation item does. */
enum class TopLevelNavigationType {
    /** Opens its route. */
    PAGE,

    /** Signs the user out (after a confirmation). */
    LOGOUT,
}

/** A top-level navigation item: the route it opens, its kind, and whether it needs a signed-in user. */
data class TopLevelNavigationItem(
    val route: String,
    val title: String,
    val type: TopLevelNavigationType = TopLevelNavigationType.PAGE,
    val requiresLogin: Boolean = false,
)
