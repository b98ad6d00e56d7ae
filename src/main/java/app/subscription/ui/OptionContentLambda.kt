/*
 * Calls TvProfileItem again with the stored resource ids, badgeRes, both callbacks and flags.
 * invoke ignores its own changed argument and passes the stored one with the lowest bit set, so 4
 * becomes 5.
 */
package app.subscription.ui

import common.TvProfileItem

/** Restarts [TvProfileItem] with the captured arguments. */
class OptionContentLambda5(
	private val titleRes: Int,
	private val subtitleRes: Int,
	private val iconRes: Int,
	private val badgeRes: Int?,
	private val onClick: () -> Unit,
	private val content: () -> Unit,
	private val changed: Int,
	private val flags: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {
	override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
		TvProfileItem(
			titleRes,
			subtitleRes,
			iconRes,
			badgeRes,
			onClick,
			content,
			composer,
			W.b_2.t(this.changed or 1),
			flags
		)
	}
}
