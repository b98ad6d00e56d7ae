package app.subscription.ui

/** Restarts one of the item list composables; [mode] 0 selects [ItemList], any other value [SelectableItemList]. */
class EpisodeActionSheetLambda8(
	private val items: java.util.ArrayList<Any>,
	private val onClick: (Any) -> Unit,
	private val changed: Int,
	private val mode: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {
	/**
	 * Only mode 0 selects ItemList; 1 and every other value call SelectableItemList. Bit 1 is set
	 * on the captured changed value before t().
	 */
	override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
		when (mode) {
			0 -> ItemList(items, onClick, composer, W.b_2.t(this.changed or 1))
			1 -> SelectableItemList(items, onClick, composer, W.b_2.t(this.changed or 1))
			else -> SelectableItemList(items, onClick, composer, W.b_2.t(this.changed or 1))
		}
	}
}
