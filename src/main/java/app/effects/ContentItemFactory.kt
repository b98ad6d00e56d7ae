package app.effects

import app.navigation.ContentItem

/** The empty content entry, before any is chosen. */
object ContentItemFactory {
    @JvmField
    val defaultItem: ContentItem = ContentItem(id = "")
}
