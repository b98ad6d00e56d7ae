package routes

import analytics.RouteCategory
import analytics.RouteSourceType

/** A browsed section as analytics report it: its title, source query or name, kind and category. */
data class SectionRoute(
    val title: String,
    val name: String,
    val sourceType: RouteSourceType,
    val category: RouteCategory,
    val isLive: Boolean,
)

object ChannelRoutes {
    fun create(
        title: String,
        name: String,
        sourceType: RouteSourceType,
        category: RouteCategory,
        isLive: Boolean,
    ): SectionRoute = SectionRoute(title, name, sourceType, category, isLive)
}
