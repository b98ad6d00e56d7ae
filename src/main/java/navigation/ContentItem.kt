package navigation

/** A content entry that can be opened; the same as app.navigation.ContentItem. */
typealias ContentItem = app.navigation.ContentItem
