package n5

/** The generated code's name for the mapper of route maps to sub-navigation items. */
typealias Clock = navigation.RouteMapToSubNavigationItemMapper
