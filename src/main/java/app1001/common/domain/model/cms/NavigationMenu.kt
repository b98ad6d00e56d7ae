package app1001.common.domain.model.cms

import kotlinx.serialization.Serializable

/** One entry of a navigation menu (top bar, or a page's own menu) and the page it opens. */
@Serializable
data class NavigationMenu(
    val id: String = "",
    val title: String = "",
    val name: String = "",
    val icon: String = "",
    val page: Page = Page(),
)
