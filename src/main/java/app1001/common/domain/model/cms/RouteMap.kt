package app1001.common.domain.model.cms

import kotlinx.serialization.Serializable

/** A secondary route ("movie", "show", "category", ...) and the page template it renders with. */
@Serializable
data class RouteMap(
    val route: String = "",
    val title: String = "",
    val page: Page = Page(),
)
