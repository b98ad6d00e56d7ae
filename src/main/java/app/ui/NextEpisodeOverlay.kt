/*
 * Draws a rounded, bordered row whose label comes from R.string.next_episode_in when isEnd is true
 * and from R.string.nextEpisode otherwise. Only when isEnd is true, a small circular box showing
 * episodeNumber follows the label. The nodes nest as outer row, inner row, then label and optional
 * box, and each node is set up by the same sequence of composer calls with the same four setter
 * values. Every colour used, for both borders and both texts, comes from
 * AppTheme.colors(composer).foreground().
 */
package app.ui

import C.h0_2
import S0.a
import T.k
import W.I
import W.O
import W.P
import W.U
import W.Y
import W.i0
import W.k
import W.l
import W.m
import W.q
import i0.a
import p0.f
import T.d1_2
import T.i1_2
import T.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app1001.common.domain.model.ComposerSteps
import s.D_2
import theme.AppTheme
import tv.app1001.android.R

class NextEpisodeOverlay(
    val modifier: Modifier, val title: () -> Unit, val isEnd: Boolean, val episodeNumber: Int
) : (u.j_2, Composer, Int) -> Unit {

    override fun invoke(scope: u.j_2, composer: Composer, changed: Int) {
        val centerVertically = i0.c_2.k
        // The same 10f value shapes the clip, background and border corners through K.g_2.a, and
        // it is reused as the numeric argument of the inner row's padding call.
        val radius = 10f
        val shape = K.g_2.a(radius)
        // title is the only function passed into this call, alongside false, null and the int 7;
        // the result is then wrapped again with the 1f border below.
        val clickableModifier = androidx.compose.foundation.a_2.e(
            androidx.compose.foundation.a_2.b(m0.f_2.f(modifier, shape), p0.r_2.f, K.g_2.a(radius)),
            false, null, title, 7
        )
        val borderWidth = 1f
        val borderedModifier = mc.l.f(clickableModifier, borderWidth, AppTheme.colors(composer).foreground(), K.g_2.a(radius))

        // outer row
        val rowPolicy = h0_2.a(C.k_2.a, centerVertically, composer, 48)
        val composerImpl = composer as W.o_2
        // The hash and local map are captured before composerImpl.Y(), and the condition below
        // compares that captured hash with composerImpl.I(), so D_2.s runs only when
        // composerImpl.O is set or the two differ.
        val rowHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowModifier = i0.a_2.c(composer, borderedModifier)
        val factory = H0.h_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.i0()
        }
        // These four setter values are read once here and reused for the inner row and the box, so
        // every node is configured through the same targets in the order measure policy, locals,
        // hash, modifier.
        val setMeasurePolicy = H0.h_2.f
        W.b_2.r(composer, rowPolicy, setMeasurePolicy)
        val setLocals = H0.h_2.e
        W.b_2.r(composer, rowLocals, setLocals)
        val setCompoundKeyHash = H0.h_2.i
        if (composerImpl.O || composerImpl.I() != rowHash) {
            D_2.s(rowHash, composerImpl, rowHash, setCompoundKeyHash)
        }
        val setModifier = H0.h_2.c
        W.b_2.r(composer, rowModifier, setModifier)

        // inner row with the label and the countdown
        val base = i0.p.a
        val paddedModifier = androidx.compose.foundation.layout.a_2.l(base, radius, 5)
        val innerPolicy = h0_2.a(C.k_2.g(8), centerVertically, composer, 54)
        val innerHash = composerImpl.P
        val innerLocals = composerImpl.m()
        val innerModifier = i0.a_2.c(composer, paddedModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.i0()
        }
        W.b_2.r(composer, innerPolicy, setMeasurePolicy)
        W.b_2.r(composer, innerLocals, setLocals)
        if (composerImpl.O || composerImpl.I() != innerHash) {
            D_2.s(innerHash, composerImpl, innerHash, setCompoundKeyHash)
        }
        W.b_2.r(composer, innerModifier, setModifier)

        val fontWeight = W0.s_2.l_2
        val labelColor = AppTheme.colors(composer).foreground()
        val typographyLocal = j1_2.a
        // typographyComposer is the same object as composerImpl, and both the label style and the
        // count style start from the value it returns for j1_2.a.
        val typographyComposer = composer as W.o_2
        val labelStyle = (typographyComposer.k(typographyLocal) as i1_2).k
        val nextLabel: String
        // Each label branch wraps its string lookup between its own U key and q(false), so the two
        // lookups sit under different keys.
        if (isEnd) {
            composerImpl.U(1200105851)
            nextLabel = t4.d_2.d(R.string.next_episode_in, 0, composer)
            composerImpl.q(false)
        } else {
            composerImpl.U(1200108919)
            nextLabel = t4.d_2.d(R.string.nextEpisode, 0, composer)
            composerImpl.q(false)
        }
        d1_2.a(
            nextLabel, base, labelColor, 0L, fontWeight, 0L, d1.k_2(3), 0L, 0, false, 0, 0, labelStyle,
            composer, 196656, 0, 64984
        )

        // This U call runs on both paths, while the box and its closing q(true) are emitted only
        // when isEnd is true; ComposerSteps.endGroups is the last step on either path.
        composerImpl.U(1200113356)
        if (isEnd) {
            val center = i0.c_2.e
            val circle = K.g_2.a
            // The box is clipped to the circle shape, sized through d_2.k with 24, and given the
            // same 1f foreground border as the outer row.
            val boxModifier = mc.l.f(
                androidx.compose.foundation.layout.d_2.k(m0.f_2.f(base, circle), 24), borderWidth,
                AppTheme.colors(composer).foreground(), circle
            )
            val boxPolicy = C.r_2.d(center, false)
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxContentModifier = i0.a_2.c(composer, boxModifier)
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.i0()
            }
            W.b_2.r(composer, boxPolicy, setMeasurePolicy)
            W.b_2.r(composer, boxLocals, setLocals)
            if (composerImpl.O || composerImpl.I() != boxHash) {
                D_2.s(boxHash, composerImpl, boxHash, setCompoundKeyHash)
            }
            W.b_2.r(composer, boxContentModifier, setModifier)
            // The count is the plain decimal form of episodeNumber, e.g. 4 gives "4" and -1 gives
            // "-1".
            val countText = episodeNumber.toString()
            val countColor = AppTheme.colors(composer).foreground()
            // The count style is the base style passed through S0.K_2.a with a d1.i_2 value and
            // the mask 15728639, whereas the label uses the base style unchanged.
            val countStyle = S0.K_2.a(
                (typographyComposer.k(typographyLocal) as i1_2).k, 0L, 0L, null, null, 0L, null, 0, 0, 0L, null,
                d1.i_2(d1.f_2.b, 0), 15728639
            )
            d1_2.a(
                countText, base, countColor, 0L, fontWeight, 0L, d1.k_2(3), 0L, 0, false, 0, 0, countStyle,
                composer, 196656, 0, 64984
            )
            composerImpl.q(true)
        }
        ComposerSteps.endGroups(composerImpl, false, true, true)
    }
}
