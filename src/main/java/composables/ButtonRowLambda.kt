/*
 * Runs one of four bodies, picked by `mode`. Modes 0 and 1 emit layout nodes through the composer:
 * a bar with three row children, or a column. Mode 2 is a measure step that sizes tab content from
 * a scope and constraints. Any other mode emits a full-width layout that is driven by a remembered
 * mode-2 instance. Each node in modes 0 and 1 follows the same steps: read `P` and `m()`, build
 * the node modifier, call `Y()`, then `l` or `i0` depending on `O`, write policy, `m()` value and
 * modifier through `W.b_2.r`, and close with `q(true)`.
 */
package composables

import C.h0_2
import C.l0_2

import F0.S
import F0.U
import F0.Y
import F0.b
import F0.c
import F0.i0_2
import F0.m0_2
import W.I
import W.O
import W.P
import W.U
import W.Y
import W.f0
import W.g
import W.i0
import W.l
import W.m
import W.q
import W.y
import androidx.compose.foundation.layout.a
import f1.a
import f1.h
import i0.a

import Q.p2_2
import Q.s2_2
import Q.u2_2

import androidx.compose.runtime.Composer

/**
 * Lambda with four modes:
 *   mode 0: a bar with the three slots at its start, center and end
 *   mode 1: a column with two optional slots followed by the third slot
 *   mode 2: measures the tabs with equal widths and places them
 *   other:  a full-width subcompose layout that runs mode 2
 */
class ButtonRowLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructor. Values 0, 1 and 2 have their own branches, and every other
     * value falls into the last one.
     */
    val mode: Int
    /**
     * In modes 0 and 1 the three slots are composed as content. In mode 2 `firstSlot` is the tab
     * content passed to `scope.c`, while the second and third slots go unchanged into the `s2_2`
     * placement.
     */
    val firstSlot: e0.b_2?
    val secondSlot: e0.b_2?
    val thirdSlot: e0.b_2?

    constructor(first: e0.b_2?, second: e0.b_2?, third: e0.b_2?, mode: Int) {
        this.mode = mode
        this.firstSlot = first
        this.secondSlot = second
        this.thirdSlot = third
    }

    /**
     * `p1` and `p2` change type by mode: a composer and an Int for modes 0, 1 and other, but a
     * measure scope and an `f1.a_2` constraints wrapper for mode 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                val c = composer as W.o_2
                // Layout is skipped only when the changed bits masked with 11 equal 2 and `c.y()`
                // is true. For example, `p2 = 6` gives `6 and 11 = 2`, so the skip depends on
                // `c.y()`, while `p2 = 1` gives 1 and always emits.
                if ((((p2 as Number).toInt() and 11) != 2) || !(c.y())) {
                    val colStart = i0.c_2.e
                    val q = i0.p.a
                    // The outer node's modifier starts from `i0.p.a` and is given width factor
                    // 1.0f and `Bars.BarHeight`, then wrapped with 8f.
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        8f,
                        0.0f,
                        2,
                        androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(q, 1.0f), Bars.BarHeight)
                    )
                    val colPolicy = C.r_2.d(colStart, false)
                    val colPrev = composer as W.o_2
                    val pCol = colPrev.P
                    val mCol = colPrev.m()
                    val colMod = i0.a_2.c(composer, modifier)
                    val g1 = H0.h_2.b
                    // The outer node is opened here and stays open while the three row children
                    // below are emitted inside it.
                    colPrev.Y()
                    if (colPrev.O) {
                        colPrev.l(g1)
                    } else {
                        colPrev.i0()
                    }
                    val f2 = H0.h_2.f
                    W.b_2.r(composer, colPolicy, f2)
                    val e2 = H0.h_2.e
                    W.b_2.r(composer, mCol, e2)
                    val gi = H0.h_2.i
                    // `s.D_2.s` runs when `O` is set or `I()` differs from the `P` value read
                    // before the node. Otherwise the stored value is left as is.
                    if (colPrev.O || colPrev.I() != pCol) {
                        s.D_2.s(pCol, colPrev, pCol, gi)
                    }
                    val c2 = H0.h_2.c
                    W.b_2.r(composer, colMod, c2)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val startArrangement = C.k_2.a
                    val rowAlignment = i0.c_2.k

                    // start slot
                    val startMod = boxScope.a(androidx.compose.foundation.layout.d_2.s(q), i0.c_2.d)
                    // Each of the three children uses the same vertical alignment `i0.c_2.k` with
                    // its own horizontal arrangement: `C.k_2.a` here, then `C.k_2.e` and
                    // `C.k_2.b`.
                    val startPolicy = h0_2.a(startArrangement, rowAlignment, composer, 54)
                    val pStart = colPrev.P
                    val mStart = colPrev.m()
                    val startNodeMod = i0.a_2.c(composer, startMod)
                    colPrev.Y()
                    if (colPrev.O) {
                        colPrev.l(g1)
                    } else {
                        colPrev.i0()
                    }
                    W.b_2.r(composer, startPolicy, f2)
                    W.b_2.r(composer, mStart, e2)
                    if (colPrev.O || colPrev.I() != pStart) {
                        s.D_2.s(pStart, colPrev, pStart, gi)
                    }
                    W.b_2.r(composer, startNodeMod, c2)
                    val rowScope = l0_2.a
                    // All three slots are dereferenced with `!!`, so mode 0 throws if any slot is
                    // null. The slot content receives the row scope and the composer.
                    firstSlot!!.invoke(rowScope, composer, 6)
                    colPrev.q(true)

                    // center slot
                    val centerArrangement = C.k_2.e
                    // Only the center child takes width factor 1.0f, while start and end use
                    // `d_2.s`. The three children are aligned within the box by `i0.c_2.d`,
                    // `i0.c_2.e` and `i0.c_2.f` respectively.
                    val centerMod = boxScope.a(androidx.compose.foundation.layout.d_2.c(q, 1.0f), colStart)
                    val centerPolicy = h0_2.a(centerArrangement, rowAlignment, composer, 54)
                    val pCenter = colPrev.P
                    val mCenter = colPrev.m()
                    val centerNodeMod = i0.a_2.c(composer, centerMod)
                    colPrev.Y()
                    if (colPrev.O) {
                        colPrev.l(g1)
                    } else {
                        colPrev.i0()
                    }
                    W.b_2.r(composer, centerPolicy, f2)
                    W.b_2.r(composer, mCenter, e2)
                    if (colPrev.O || colPrev.I() != pCenter) {
                        s.D_2.s(pCenter, colPrev, pCenter, gi)
                    }
                    W.b_2.r(composer, centerNodeMod, c2)
                    secondSlot!!.invoke(rowScope, composer, 6)
                    colPrev.q(true)

                    // end slot
                    val endArrangement = C.k_2.b
                    val endMod = boxScope.a(androidx.compose.foundation.layout.d_2.s(q), i0.c_2.f)
                    val endPolicy = h0_2.a(endArrangement, rowAlignment, composer, 54)
                    val pEnd = colPrev.P
                    val mEnd = colPrev.m()
                    val endNodeMod = i0.a_2.c(composer, endMod)
                    colPrev.Y()
                    if (colPrev.O) {
                        colPrev.l(g1)
                    } else {
                        colPrev.i0()
                    }
                    W.b_2.r(composer, endPolicy, f2)
                    W.b_2.r(composer, mEnd, e2)
                    if (colPrev.O || colPrev.I() != pEnd) {
                        s.D_2.s(pEnd, colPrev, pEnd, gi)
                    }
                    W.b_2.r(composer, endNodeMod, c2)
                    thirdSlot!!.invoke(rowScope, composer, 6)
                    colPrev.q(true)
                    // This second `q(true)` matches the outer `Y()` made before the start slot, so
                    // each of the four `Y()` calls in this branch is closed by one `q(true)`.
                    // Dropping either call would leave the node nesting unbalanced.
                    colPrev.q(true)
                } else {
                    c.O()
                }
                // Both paths return the same `id.C_2.a` value, so callers cannot tell a skipped
                // frame from an emitted one.
                return id.C_2.a
            }
            1 -> {
                val composer = p1 as Composer
                val c = composer as W.o_2
                // Here the mask is 3 rather than 11, so `p2 = 2` or `p2 = 6` can skip, while `p2 =
                // 1` cannot.
                if (((p2 as Number).toInt() and 3) == 2 && c.y()) {
                    c.O()
                    return id.C_2.a
                }
                val q = i0.p.a
                // The column policy is built from `C.k_2.c` and `i0.c_2.m`, and is written into
                // the node the same way as the policies in mode 0.
                val column = C.x_2.a(C.k_2.c, i0.c_2.m, composer, 0)
                val pBox = c.P
                val mBox = c.m()
                val bMod = i0.a_2.c(composer, q)
                val g = H0.h_2.b
                c.Y()
                if (c.O) c.l(g) else c.i0()
                W.b_2.r(composer, column, H0.h_2.f)
                W.b_2.r(composer, mBox, H0.h_2.e)
                val gi = H0.h_2.i
                if (c.O || c.I() != pBox) {
                    s.D_2.s(pBox, c, pBox, gi)
                }
                W.b_2.r(composer, bMod, H0.h_2.c)
                var slot2: e0.b_2? = null
                val valA = firstSlot
                val slot1: e0.b_2?
                if (valA == null) {
                    c.U(-373537744)
                    c.q(false)
                    slot1 = null
                } else {
                    c.U(-373537743)
                    // A present slot is wrapped by `e0.c_2.e` with its own fixed key, together
                    // with `G.h0_2` built from the slot and the value 2 (4 for the second slot).
                    // `slot1` stays null when `firstSlot` is null.
                    slot1 = e0.c_2.e(620104160, composer, G.h0_2(valA, 2))
                    c.q(false)
                }
                val valB = secondSlot
                if (valB == null) {
                    c.U(-373164163)
                } else {
                    c.U(-373164162)
                    slot2 = e0.c_2.e(1965858367, composer, G.h0_2(valB, 4))
                }
                // This single `q(false)` closes the second-slot group for both branches of the
                // `if` above.
                c.q(false)
                // `slot1` and `slot2` may each be null here, and `Q.h_2.a` receives them as they
                // are.
                Q.h_2.a(slot1, slot2, composer, 6)
                // `thirdSlot` must be non-null. Unlike the other two slots it is invoked directly
                // with the composer and 0, after `Q.h_2.a`, and it is the last content inside the
                // column, which `q(true)` then closes.
                thirdSlot!!.invoke(composer, 0)
                c.q(true)
                return id.C_2.a
            }
            2 -> {
                val scope = p1 as m0_2
                val constraints = (p2 as f1.a_2).a
                val totalWidth = f1.a_2.h(constraints)
                val measurables = scope.c(u2_2.Tabs, firstSlot)
                val tabCount = measurables.size
                // Every tab gets the same integer share of the width, and any remainder is not
                // handed out. For example, 362 / 4 = 90, so four tabs use 360 and 2 stay unused.
                val slotWidth = totalWidth / tabCount
                val placeables = ArrayList<Any?>(measurables.size)
                for (m in measurables) {
                    // Each measurable is measured with constraints derived from the incoming ones,
                    // with `slotWidth` passed twice and then 0, 0 and 12, so every tab is sized
                    // from the same width.
                    placeables.add((m as F0.N_2).Y(f1.a_2.a(constraints, slotWidth, slotWidth, 0, 0, 12)))
                }
                // With no placeables the height is 0. Otherwise the loop keeps the tallest:
                // heights 40, 48 and 44 give 48, and on a tie the earlier tab stays best.
                val first = if (placeables.isEmpty()) null else placeables[0]
                val maxHeight = when {
                    first == null -> 0
                    else -> {
                        var best = first
                        var bestH = (best as F0.b0_2).b
                        // Index 0 already seeds `best` and `bestH`, so the scan starts at index 1
                        // and runs up to the bound from `jd.o_2.l0`.
                        for (i in 1..jd.o_2.l0(placeables)) {
                            val candidate = placeables[i]
                            val h = (candidate as F0.b0_2).b
                            if (bestH < h) {
                                best = candidate
                                bestH = h
                            }
                        }
                        bestH
                    }
                }
                val slotXs = ArrayList<Any?>(tabCount)
                for (i in 0 until tabCount) {
                    // Each entry pairs the left edge `S(slotWidth) * i` with the width
                    // `S(slotWidth)`. With `S(90)` as 30 (for example), three tabs give 0, 30 and
                    // 60, each 30 wide.
                    slotXs.add(p2_2(scope.S(slotWidth) * i, scope.S(slotWidth)))
                }
                // The placement gets the measured tabs, the per-slot positions, the height of the
                // tallest tab and the full width.
                val placement = s2_2(placeables, scope, secondSlot, slotWidth, constraints, maxHeight, thirdSlot, slotXs, totalWidth)
                // The layout is as wide as the incoming constraint width and as tall as the
                // tallest tab, and `placement` places the tabs inside it.
                return scope.U(totalWidth, maxHeight, jd.w_2.a, placement)
            }
            else -> {
                val composer = p1 as Composer
                val c = composer as W.o_2
                // This uses the same skip test as mode 1: changed bits masked with 3 equal to 2,
                // and `c.y()` true.
                if (((p2 as Number).toInt() and 3) == 2 && c.y()) {
                    c.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.c(i0.p.a, 1.0f)
                    val first = firstSlot
                    val changedFirst = c.g(first)
                    val second = secondSlot
                    val changedSecond = changedFirst or c.g(second)
                    val third = thirdSlot
                    val changedAny = changedSecond or c.g(third)
                    var remembered = c.I()
                    // A new mode-2 instance is built and passed to `c.f0` when any of the three
                    // `c.g` checks on the slots returns true, or when `c.I()` yields `W.k_2.a`.
                    // Otherwise the instance returned by `c.I()` is reused.
                    if (changedAny || remembered === W.k_2.a) {
                        remembered = ButtonRowLambda(first, second, third, 2)
                        c.f0(remembered)
                    }
                    // The mode-2 instance becomes the measure function of the full-width layout
                    // built from width factor 1.0f, so tab measuring always runs through this
                    // branch.
                    i0_2.c(modifier, remembered as Function2<*, *, *>, c, 6, 0)
                }
                return id.C_2.a
            }
        }
    }
}
