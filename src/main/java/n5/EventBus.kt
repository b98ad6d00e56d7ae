package n5

/** The generated code's name for the mapper of navigation menus to bottom navigation items. */
typealias EventBus = navigation.NavMenuToNavigationItemMapper
