package navigation

import menu.ContentItem

/**
 * Opens a More menu item from outside the signed-in flow: goes to the item's route
 * ([ContentItem.parameterKey], e.g. "sign-in_destination") through [navigateTo].
 */
class PopNavAction(private val navigateTo: (String) -> Unit) {
    fun navigate(item: ContentItem) {
        if (item.parameterKey.isNotEmpty()) navigateTo(item.parameterKey)
    }
}
