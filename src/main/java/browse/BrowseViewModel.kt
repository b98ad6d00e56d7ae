package browse

/** The user picked [item] on the browse filter sheet. */
data class ItemSelected(val item: k.n_2)

/** The browse screen's view model, as its filter sheet reports to it. */
interface BrowseViewModel {
    fun onEvent(event: ItemSelected)
}
