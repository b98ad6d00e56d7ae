package app1001.common.domain.model.cms

import kotlinx.serialization.Serializable

/**
 * The CMS application configuration: the top navigation, the secondary routes, the page opened
 * first after sign-in, the colour palette and the special pages.
 */
@Serializable
data class ApplicationConfiguration(
    val topNavigationRoutes: List<NavigationMenu> = emptyList(),
    val subNavigationRoutes: List<RouteMap> = emptyList(),
    val startingPageLoggedInId: String = "",
    /** Colour name to "#RRGGBB" value. */
    val colorPalette: Map<String, String> = emptyMap(),
    val specialPagesEntries: SpecialPagesEntries = SpecialPagesEntries(),
    val locales: List<LocaleData> = emptyList(),
)
