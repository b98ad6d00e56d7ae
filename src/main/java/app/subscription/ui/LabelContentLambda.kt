/*
 * Calls EmptyState again with the stored text, modifier, size and defaults. It passes the stored
 * changed rather than invoke's own, with its lowest bit set, so 6 becomes 7.
 */
package app.subscription.ui

/** Restarts [EmptyState] with the captured arguments. */
class EmptyStateLambda4(
	private val text: String,
	private val modifier: androidx.compose.ui.Modifier,
	private val size: Float,
	private val changed: Int,
	private val defaults: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {
	override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
		EmptyState(text, modifier, size, composer, W.b_2.t(this.changed or 1), defaults)
	}
}
