/*
 * Renders a package card through one of three paths chosen by mode. Body draws a surface whose
 * content is a new instance with mode 0, which reaches Header. Footer hands the same fields to
 * SectionHeaderLambda5. Every path only reads the captured fields and passes them on unchanged, so
 * nested instances see the same data. The secondary constructor always yields mode 2, which invoke
 * routes to Footer. Most colours come from LocalAppColors, read between U(-1647318738) and
 * q(false) at each use.
 */
package app.subscription.ui

import W.*
import common.appColors
import i0.a
import p0.i
import theme.AppColors
import theme.AppPalette
import theme.LocalAppColors

/**
 * Compose content for the package card. [mode] 0 draws the card body, 1 wraps that body in a card
 * surface and any other value draws the compact card variant.
 */
class SubscriptionOptionPackageCardLambda2(
	private val titleRes: Int,
	private val onAction: () -> Unit,
	private val badgeRes: Int?,
	private val subtitleRes: Int,
	private val content: () -> Unit,
	private val changed: Int,
	private val mode: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {

	/**
	 * Reorders its arguments into the primary constructor and fixes mode at 2. For example, (1, 2,
	 * null, a, b, 7) becomes titleRes 1, onAction a, badgeRes null, subtitleRes 2, content b,
	 * changed 7.
	 */
	constructor(
		titleRes: Int,
		subtitleRes: Int,
		badgeRes: Int?,
		onAction: () -> Unit,
		content: () -> Unit,
		changed: Int
	) : this(titleRes, onAction, badgeRes, subtitleRes, content, changed, 2)

	override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
		when (mode) {
			0 -> Header(composer, changed)
			1 -> Body(composer, changed)
			else -> Footer(composer, changed)
		}
	}

	private fun Header(composer: androidx.compose.runtime.Composer, changed: Int) {
		val composerImpl = composer as W.o_2
		// Early return: changed 6 gives 6 and 0xb = 2, so nothing is drawn when y() is true, while
		// 3 gives 3 and drawing goes on.
		if ((changed and 0xb) == 2 && composerImpl.y()) {
			composerImpl.O()
			return
		}
		val modifierCompanion = i0.p.a
		val fillWidth = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
		val padding = 16f
		val paddedModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, padding)
		// The column policy is built from 24f, where SectionHeaderLambda5 uses 12f. The row, body
		// text and buttons below are composed inside this column, in that order.
		val columnPolicy = C.x_2.a(C.k_2.g(24f), i0.c_2.n, composer, 54)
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
		if (composerImpl.O || composerImpl.I() != columnKeyHash) {
			s.D_2.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
		}
		val setModifier = H0.h_2.c
		W.b_2.r(composer, columnModifier, setModifier)

		// Title row with the icon button
		val rowFillWidth = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
		val rowPolicy = C.h0_2.a(C.k_2.g, i0.c_2.k, composer, 54)
		val rowKeyHash = composerImpl.P
		val rowLocals = composerImpl.m()
		val rowModifier = i0.a_2.c(composer, rowFillWidth)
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
		// The row text is read from subtitleRes and the body text below it from titleRes, so
		// swapping those arguments swaps where each string appears.
		val title = t4.d_2.d(subtitleRes, 0, composer)
		val titleSize = nh.g_2.A(18)
		val titleWeight = W0.s_2.d
		Q.S2_2.b(
			title, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8f, 0.0f, 11),
			AppPalette.title, titleSize, titleWeight, 0L, d1.k_2(5), 0L, 0, false, 0, 0, null, null, composer,
			199728, 0, 130512
		)
		val iconContent = PackageCardSingletons.iconContent
		// content is the icon button's click handler and also the optional button's, so both
		// trigger the same callback.
		val onIconClick = content
		Q.L0_2.a(onIconClick, null, false, iconContent, composer, 24576, 14)
		composerImpl.q(true)

		val bodyModifier = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
		val body = t4.d_2.d(titleRes, 0, composer)
		val bodySize = nh.g_2.A(16)
		val bodyWeight = W0.s_2.b
		composerImpl.U(-1647318738)
		val localColors = LocalAppColors
		val textColors = composerImpl.k(localColors) as AppColors
		composerImpl.q(false)
		Q.S2_2.b(
			body, bodyModifier, textColors.onSurface, bodySize, bodyWeight, 0L, null, 0L, 0, false, 0, 0, null, null,
			composer, 199728, 0, 131024
		)

		val buttonHeight = 56f
		val buttonModifier = androidx.compose.foundation.layout.d_2.d(
			androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), buttonHeight
		)
		// The button shape reuses the 16 padding value, and the 56 height is shared with the
		// optional button.
		val buttonShape = K.g_2.a(padding)
		val contentPadding = Q.O_2.a
		composerImpl.U(-1647318738)
		val buttonThemeColors = composerImpl.k(localColors) as AppColors
		composerImpl.q(false)
		val buttonColors = Q.O_2.a(buttonThemeColors.primary, 0L, 0L, 0L, composer, 0, 14)
		// The stored changed value, not invoke's argument, is passed to ButtonTextLambda with
		// variant 0.
		val buttonContent = e0.c_2.e(-1604799533, composer, ButtonTextLambda(this.changed, 0))
		eb.a_2.g(buttonModifier, onAction, false, buttonShape, buttonColors, null, buttonContent, composer, 12582918, 84)

		// Optional second button with a transparent background
		composerImpl.U(-300762741)
		val secondaryRes = badgeRes
		// This button is drawn only when badgeRes is not null, using variant 1. A null badgeRes
		// leaves only the main button.
		if (secondaryRes != null) {
			eb.a_2.g(
				androidx.compose.foundation.layout.d_2.d(
					androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), buttonHeight
				),
				onIconClick, false, null, Q.O_2.a(p0.r_2.i, 0L, 0L, 0L, composer, 6, 14), null,
				e0.c_2.e(-1928993015, composer, ButtonTextLambda(secondaryRes, 1)), composer, 12582918, 92
			)
		}
		composerImpl.q(false)
		composerImpl.q(true)
	}

	private fun Body(composer: androidx.compose.runtime.Composer, changed: Int) {
		val composerImpl = composer as W.o_2
		if ((changed and 0xb) == 2 && composerImpl.y()) {
			composerImpl.O()
			return
		}
		val fillWidth = androidx.compose.foundation.layout.d_2.c(i0.p.a, 1.0f)
		val padding = 24f
		val cardModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, padding)
		// The 24 value feeds both cardModifier and cardShape, so changing it changes both.
		val cardShape = K.g_2.a(padding)
		composerImpl.U(-1647318738)
		val colors = composerImpl.k(LocalAppColors) as AppColors
		composerImpl.q(false)
		val background = colors.surface
		// The content is a new instance with mode 0, so the surface shows Header with the same
		// fields. Passing mode 1 here would nest Body inside itself without end.
		o2.c_2.d(
			cardModifier, cardShape, background, null, 0.0f,
			e0.c_2.e(
				-554873378, composer,
				SubscriptionOptionPackageCardLambda2(titleRes, onAction, badgeRes, subtitleRes, content, this.changed, 0)
			),
			composer, 1572870, 56
		)
	}

	private fun Footer(composer: androidx.compose.runtime.Composer, changed: Int) {
		val composerImpl = composer as W.o_2
		if ((changed and 0xb) == 2 && composerImpl.y()) {
			composerImpl.O()
			return
		}
		composerImpl.U(-1647318738)
		val localColors = LocalAppColors
		val containerColors = composerImpl.k(localColors) as AppColors
		composerImpl.q(false)
		val container = containerColors.surface
		composerImpl.U(-1647318738)
		val contentColors = composerImpl.k(localColors) as AppColors
		composerImpl.q(false)
		// The container colour is surface and the content colour is onSurface, both read from
		// LocalAppColors under the same group key.
		val cardColors = T.n0_2.g(container, contentColors.onSurface, composer, 12)
		// badgeRes becomes SectionHeaderLambda5's countRes and this.changed becomes its maxLines,
		// so a non-null badgeRes adds the second button here too.
		T.n0_2.b(
			null, null, cardColors, null, null,
			e0.c_2.e(
				1080491414, composer,
				SectionHeaderLambda5(titleRes, subtitleRes, badgeRes, onAction, content, this.changed)
			),
			composer, 196608, 27
		)
	}
}
