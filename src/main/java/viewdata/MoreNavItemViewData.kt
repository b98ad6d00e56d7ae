package viewdata

/** An entry of the More list: its title and the route it opens. */
data class MoreNavItemViewData(
    val title: String,
    val route: String,
)
