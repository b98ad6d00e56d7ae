package mobile.ui.modular.module

import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container

/** What happens on a container list, handed to its view model's `processEvent`. */
sealed interface ContainerEvent {
    /** The item at [index] of [container] came into view; near the end the next page loads. */
    data class ItemShown(val container: Container, val index: Int) : ContainerEvent

    /** [asset], the item at [index] of [container], was opened. */
    data class ItemClicked(val container: Container, val asset: Asset, val index: Int) : ContainerEvent

    /** The user opened an item of the row at [index]; the page comes back to that row. */
    data class ListScrolled(val index: Int) : ContainerEvent

    /** A grid of the list's one container shows its items [firstIndex] to [lastIndex]. */
    data class GridScrolled(val firstIndex: Int, val lastIndex: Int) : ContainerEvent

    /** The row of [container] shows its items from [index] on. */
    data class RowScrolled(val container: Container, val index: Int) : ContainerEvent

    /** [asset] is to be added to the user's list ([favorite]) or taken off it. */
    data class FavoriteChanged(val asset: Asset, val favorite: Boolean) : ContainerEvent
}
