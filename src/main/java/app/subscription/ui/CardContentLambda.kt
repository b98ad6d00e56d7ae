/*
 * Draws a padded column with two text lines, from titleRes and subtitleRes, above a row of
 * buttons. invoke lays out the column and then nests the row inside it. It sets the policy,
 * locals, key hash and modifier on each node in the same order. The main button in the row calls
 * onClick. When countRes is not null, a second button that calls content is placed before it. The
 * stored maxLines value is only passed to ButtonTextLambda as the main button's argument.
 */
package app.subscription.ui

import W.*
import common.appColors
import i0.a

/** Card content: title, subtitle and a row with an optional button followed by the main button. */
class SectionHeaderLambda5(
	private val titleRes: Int,
	private val subtitleRes: Int,
	private val countRes: Int?,
	private val onClick: () -> Unit,
	private val content: () -> Unit,
	private val maxLines: Int
) : (androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int) -> Unit {
	override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int) {
		val composerImpl = composer as W.o_2
		// Returns without drawing when the masked bits equal 16 and y() is true. For example,
		// changed 0x10 gives 0x10 and 0x51 = 16, while 0x11 gives 17 and drawing goes on.
		if ((changed and 0x51) == 16 && composerImpl.y()) {
			composerImpl.O()
			return
		}
		val modifierCompanion = i0.p.a
		val padding = 16f
		val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding)
		val columnPolicy = C.x_2.a(C.k_2.g(12f), i0.c_2.n, composer, 54)
		val columnKeyHash = composerImpl.P
		val columnLocals = composerImpl.m()
		val columnModifier = i0.a_2.c(composer, paddedModifier)
		val nodeFactory = H0.h_2.b
		composerImpl.Y()
		if (composerImpl.O) {
			composerImpl.l(nodeFactory)
		} else {
			composerImpl.i0()
		}
		val setMeasurePolicy = H0.h_2.f
		W.b_2.r(composer, columnPolicy, setMeasurePolicy)
		val setLocals = H0.h_2.e
		W.b_2.r(composer, columnLocals, setLocals)
		val setKeyHash = H0.h_2.i
		// The key hash is passed on only when O is true or I() no longer matches columnKeyHash,
		// which was read before the node was started.
		if (composerImpl.O || composerImpl.I() != columnKeyHash) {
			s.D_2.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
		}
		val setModifier = H0.h_2.c
		W.b_2.r(composer, columnModifier, setModifier)
		T.d1_2.a(
			t4.d_2.d(titleRes, 0, composer), null, appColors(composer).onSurface, nh.g_2.A(18), W0.s_2.d, 0L, null,
			0L, 0, false, 0, 0, null, composer, 199680, 0, 131026
		)
		T.d1_2.a(
			t4.d_2.d(subtitleRes, 0, composer), null, appColors(composer).onSurface, 0L, null, 0L, null, 0L, 0,
			false, 0, 0, null, composer, 0, 0, 131066
		)

		// Button row
		val arrangement = C.k_2.g
		val rowModifierSpec = androidx.compose.foundation.layout.a_2.m(
			padding, 0.0f, 2, androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
		)
		val rowPolicy = C.h0_2.a(arrangement, i0.c_2.j, composer, 6)
		val rowKeyHash = composerImpl.P
		val rowLocals = composerImpl.m()
		val rowModifier = i0.a_2.c(composer, rowModifierSpec)
		composerImpl.Y()
		if (composerImpl.O) {
			composerImpl.l(nodeFactory)
		} else {
			composerImpl.i0()
		}
		W.b_2.r(composer, rowPolicy, setMeasurePolicy)
		W.b_2.r(composer, rowLocals, setLocals)
		if (composerImpl.O || composerImpl.I() != rowKeyHash) {
			s.D_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
		}
		W.b_2.r(composer, rowModifier, setModifier)
		// This U call and the q(false) after the if bracket the optional button, so the same pair
		// of calls runs whether countRes is null or not.
		composerImpl.U(-399544865)
		val optionalRes = countRes
		if (optionalRes != null) {
			val optionalPadding = T.g_2.a
			val optionalColors = T.g_2.e(appColors(composer).primary, composer)
			val optionalContent = e0.c_2.e(-1348902635, composer, ButtonTextLambda(optionalRes, 2))
			T.n0_2.f(content, null, false, null, optionalColors, null, optionalContent, composer, 805306368, 494)
		}
		composerImpl.q(false)
		val buttonPadding = T.g_2.a
		val buttonColors = T.g_2.e(appColors(composer).primary, composer)
		val buttonContent = e0.c_2.e(-532084641, composer, ButtonTextLambda(maxLines, 3))
		T.n0_2.f(onClick, null, false, null, buttonColors, null, buttonContent, composer, 805306368, 494)
		// These two q(true) calls match, in reverse order, the row's and the column's Y() calls,
		// so the row closes before the column does.
		composerImpl.q(true)
		composerImpl.q(true)
	}
}
