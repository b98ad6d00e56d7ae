/*
 * Runs one of two composable bodies, picked by which constructor built the instance; the shared
 * fields mean different things in each mode. Mode 0 optionally emits a leading slot and then a
 * full-width row holding the `block` content and a styled title. Mode 1 wraps the given modifier
 * with a graphics layer derived from a `j0_2` source and fills a box with `block` under a color
 * and text style. In both modes the node is opened with `Y()` and closed with `q(true)`.
 */
package composables

import C.h0_2
import C.k0_2

import S0.a
import T.d1_2
import T.e
import T.i1_2
import T.j1_2
import W.I
import W.O
import W.P
import W.U
import W.Y
import W.f0
import W.g
import W.i0
import W.k
import W.l
import W.m
import W.q
import W.y

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import i0.a

import v.j0_2

/**
 * Composable lambda with two modes:
 *   mode 0: optional leading content, then a full-width row with optional content and the title text
 *   other:  a box with a graphics layer whose content gets the given color and text style
 */
class TextContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed by the constructor: the text-based constructor sets 0, and the `j0_2` one sets 1.
     */
    val mode: Int
    // mode 0: title text, mode 1: graphics layer source
    val content: Any?
    // mode 0: optional leading slot, mode 1: text style
    val contentColorSlot: Any?
    val block: Function2<Any?, Any?, Any?>?
    val textColor: Long

    /**
     * Mode 0 reads `content` as the title string, `contentColorSlot` as an optional leading slot,
     * and `block` as optional row content.
     */
    constructor(text: String?, contentColorLambda: e0.b_2?, block: Function2<Any?, Any?, Any?>?, textColor: Long) {
        this.mode = 0
        this.content = text
        this.contentColorSlot = contentColorLambda
        this.block = block
        this.textColor = textColor
    }

    /**
     * Mode 1 reads `content` as the graphics layer source and `contentColorSlot` as an `S0.K_2`
     * style.
     */
    constructor(inner: j0_2?, textColor: Long, style: S0.K_2?, block: Function2<Any?, Any?, Any?>?) {
        this.mode = 1
        this.content = inner
        this.textColor = textColor
        this.contentColorSlot = style
        this.block = block
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as k0_2
                val composer = p2 as Composer
                val changed = p3 as Number
                // Only changed values whose bits masked with 81 equal 16 can skip, and then only
                // if `c1.y()` is true. For example, 16 can skip, while 17 or 80 cannot.
                if ((changed.toInt() and 81) == 16) {
                    val c1 = composer as W.o_2
                    if (c1.y()) {
                        c1.O()
                        return id.C_2.a
                    }
                }
                val str = content as String?
                if (str == null) return id.C_2.a
                val c1 = composer as W.o_2
                // The leading slot is invoked inside its own group, and it is simply not invoked
                // when it is null.
                c1.U(-213668989)
                val contentColor = contentColorSlot as e0.b_2?
                contentColor?.invoke(c1, 0)
                c1.q(false)
                val q = i0.p.a
                val modifier = androidx.compose.foundation.layout.d_2.c(q, 1.0f)
                // The row arrangement comes from `C.k_2.g(6f)`, and children are aligned with
                // `i0.c_2.k`.
                val policy = h0_2.a(C.k_2.g(6f), i0.c_2.k, c1, 54)
                val i1 = c1.P
                val c0 = c1.m()
                val modifier1 = i0.a_2.c(c1, modifier)
                val constructor = H0.h_2.b
                c1.Y()
                if (c1.O) c1.l(constructor) else c1.i0()
                W.b_2.r(c1, policy, H0.h_2.f)
                W.b_2.r(c1, c0, H0.h_2.e)
                val ip = H0.h_2.i
                if (c1.O || c1.I() != i1) {
                    s.D_2.s(i1, c1, i1, ip)
                }
                W.b_2.r(c1, modifier1, H0.h_2.c)
                c1.U(-1393979390)
                // `block` runs inside its own group in the row, before the title, and is skipped
                // when null.
                block?.invoke(c1, 0)
                c1.q(false)
                val modifier2 = androidx.compose.foundation.layout.d_2.c(q, 1.0f)
                // The base style is the `e` field of the value read through `c1.k(j1_2.a)`. It is
                // then adjusted with the numbers 18, 0.5 and 24, with `W0.s_2(600)`, and with the
                // remaining fixed arguments below.
                val i1txt = (c1.k(j1_2.a) as i1_2).e
                val a1 = W0.s_2(600)
                val a2 = S0.K_2.a(
                    i1txt,
                    Qg.a_2.w,
                    nh.g_2.A(18),
                    a1,
                    null,
                    nh.g_2.z(0.5),
                    null,
                    0,
                    0,
                    nh.g_2.A(24),
                    S0.x_2(),
                    d1.i_2(d1.f_2.b, 17),
                    15073144
                )
                // The title gets width factor 1.0f, `textColor`, the style built above, and 1
                // among the fixed arguments.
                d1_2.a(str, modifier2, textColor, 0L, null, 0L, null, 0L, 0, false, 1, 0, a2, c1, 48, 3072, 57336)
                // This closes the row node opened with `Y()`.
                c1.q(true)
                return id.C_2.a
            }
            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val c1 = composer as W.o_2
                // When bits 6 of `changed` are clear, 4 or 2 is added depending on
                // `c1.g(modifier)`. For example, `changed = 16` with `c1.g` false gives 18, so the
                // skip test below can apply. With `c1.g` true it gives 20, and 20 masked with 19
                // is 16, so the box is emitted.
                val dirty = if ((changed and 6) == 0) changed or (if (c1.g(modifier)) 4 else 2) else changed
                if ((dirty and 19) == 18 && c1.y()) {
                    c1.O()
                    return id.C_2.a
                }
                val inner = content as j0_2?
                val g1 = c1.g(inner)
                var o3 = c1.I()
                // The layer block is rebuilt from `inner` and stored with `c1.f0` when
                // `c1.g(inner)` is true or `c1.I()` returns `W.k_2.a`. Otherwise the stored one is
                // reused.
                if (g1 || o3 === W.k_2.a) {
                    o3 = U.D_2(inner, 0)
                    c1.f0(o3)
                }
                // The layer is applied on top of the caller's modifier, so it affects the whole
                // box.
                val modifier1 = androidx.compose.ui.graphics.a_2.a(modifier, o3 as wd.k_2<GraphicsLayerScope, Unit>)
                val policy = C.r_2.d(i0.c_2.a, false)
                val i1 = c1.P
                val c0 = c1.m()
                val modifier2 = i0.a_2.c(c1, modifier1)
                val constructor = H0.h_2.b
                c1.Y()
                if (c1.O) c1.l(constructor) else c1.i0()
                W.b_2.r(c1, policy, H0.h_2.f)
                W.b_2.r(c1, c0, H0.h_2.e)
                val ip = H0.h_2.i
                if (c1.O || c1.I() != i1) {
                    s.D_2.s(i1, c1, i1, ip)
                }
                W.b_2.r(c1, modifier2, H0.h_2.c)
                val style = contentColorSlot as S0.K_2?
                U.H_2.b(textColor, style, block, c1, 0)
                c1.q(true)
                return id.C_2.a
            }
        }
    }
}
