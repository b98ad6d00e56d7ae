package app.menu

/** A top-level navigation entry (route, page, title, name): the same entry as navigation.NavigationItem. */
typealias ContentItem = navigation.NavigationItem
