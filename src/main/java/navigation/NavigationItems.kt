package navigation

import app1001.common.domain.model.cms.NavigationMenu
import app1001.common.domain.model.cms.Page

/** A top-level navigation entry: the route the app navigates to and the menu it comes from. */
data class NavigationItem(
    val route: String,
    val menu: NavigationMenu,
) {
    val title: String get() = menu.title
    val name: String get() = menu.name
    val page: Page get() = menu.page
}

/** A secondary destination (details, category, see-all, player) and its route template. */
data class SubNavigationItem(
    val title: String,
    val route: String,
    val page: Page,
)

/** Which bottom bar item is selected. */
sealed class BottomNavState {
    /** Nothing selected yet: the start page shows. */
    data object Initial : BottomNavState()

    data class Selected(val item: NavigationItem) : BottomNavState()
}

/** The account confirmation dialog: whether it shows, and its pair of options (ids of the two choices). */
data class ConfirmationDialogState(
    val isVisible: Boolean,
    val activation: Pair<String, String>,
)

/**
 * Maps a top navigation menu to the route its page template is registered under; templates that
 * are no top-level page map to "" and are dropped by the caller.
 */
class NavMenuToNavigationItemMapper {
    fun map(menu: NavigationMenu): NavigationItem {
        val page = menu.page
        val route = when (page.template) {
            Page.Template.MODULAR -> "page/${page.id}"
            Page.Template.MORE_SETTINGS -> "app_settings"
            Page.Template.DOWNLOADS -> "downloads"
            Page.Template.SIGN_IN -> "sign-in_destination"
            Page.Template.MY_CONTENT -> "my-content"
            Page.Template.PROFILE -> "profile"
            Page.Template.LANGUAGE_SELECTOR -> "language_selector"
            Page.Template.TERMS_AND_COND -> "static_page/${page.id}"
            Page.Template.HELP -> "help/${page.id}"
            else -> ""
        }
        return NavigationItem(route, menu)
    }
}

/** Maps a secondary route of the configuration to its destination (the main view model inlines it). */
class RouteMapToSubNavigationItemMapper
