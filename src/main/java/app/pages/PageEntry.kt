package app.pages

/** A secondary route of the configuration and its page; the same entry as navigation.SubNavigationItem. */
typealias PageEntry = navigation.SubNavigationItem
