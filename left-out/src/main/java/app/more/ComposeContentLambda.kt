/*
 * Runs one of many small bodies chosen by a fixed `switchId`, each working on the two values
 * captured at construction plus the two call arguments. Most branches treat the first argument as
 * a Compose `Composer` and the second as a change-flag integer, then emit content, call a screen
 * composable, or build a layout node. Branches 2, 4 and 8 take a measure scope or density with
 * packed constraints and return a layout result instead of `Unit`. Branches 10, 11 and 21 update
 * captured state from numbers, a canvas or a graphics layer. Branch 2 builds a new instance with
 * `switchId` 1, so those two branches work as a pair.
 */
package app.more

import B0.Q_2

import C.d0_2
import C.k0_2

import E.z_2

import F.s_2

import F0.O_2
import F0.P_2
import F0.m0_2

import G.E_2
import G.F_2
import G.G_2
import G.H_2
import G.g0_2
import G.h0_2

import H0.M_2
import H0.l0_2

import composables.ActionButton
import composables.CallbackLambda
import composables.ImageStyle

import app.ui.compose.ContentModel

import L.X_2

import Q.S2_2
import Q.T2_2
import Q.t1_2
import Q.v1
import Q.w2_2

import T.n0_2

import W.H0_2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app1001.common.domain.model.Image
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.telecoms.TelecomsActivationState

import cards.TextCardContent

import details.TrailerSection

import kotlin.jvm.internal.w_2

import media.ItemList
import media.NetworkImage
import media.gradientOverlay

import app.ui.ActionLambda

import nav.ActivityNavAction

import otp.OtpFieldStyle
import otp.OtpTextField

import screens.ActionContent
import screens.ItemContent
import screens.ModelContent

import theme.AppColors
import theme.AppTheme
import theme.Palette
import theme.ThemeLocals

/**
 * Holds two captured values and runs the composable, measure or callback body selected by [switchId].
 */
class ComposeContentLambda(
    @JvmField val switchId: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the captured values first, ignores the `unused` integer, and forwards to the primary
     * constructor. Because of that, callers can build the same object with either argument order.
     */
    constructor(capturedFirst: Any?, capturedSecond: Any?, unused: Int, switchId: Int) :
        this(switchId, capturedFirst, capturedSecond)

    /**
     * Every branch casts `arg1`, `arg2` and the captured values to the types that branch expects.
     * A `switchId` paired with values of other types fails with a `ClassCastException` at the
     * first cast. Composable branches return `Unit`, while branches 2, 4 and 8 return what their
     * layout step produces.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // `empty` is compared by identity against `I()` in branches 7 and 16 to tell whether a
        // remembered value still has to be created.
        val empty = W.k_2.a
        val modifierCompanion = i0.p.a
        val unit = id.C_2.a
        // Ids 0 to 28 have their own branches. Any other value, including a negative one, runs the
        // `else` branch.
        return when (switchId) {
            0 -> {
                val composer = arg1 as Composer
                // These branches ignore `arg2` and pass the value from `W.b_2.t(1)` as the change
                // flags. Branch 15 uses `t(7)` and branch 27 uses `t(49)` instead.
                val realChanged = W.b_2.t(1)
                MoreNavItem(capturedFirst as ActivityNavAction, capturedSecond as wd.k_2, composer, realChanged)
                unit
            }
            1 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                val composerImpl = composer as W.o_2
                // The body runs only when `L` accepts the low bit of `changed` and the test that
                // bits 0–1 are not exactly 2. For example, `changed` = 2 passes 0 and false. When
                // `L` returns false, the body is left out and `O()` is called instead.
                if (composerImpl.L(changed and 1, (changed and 3) != 2)) {
                    (capturedFirst as e0.b_2).invoke(
                        capturedSecond as androidx.compose.foundation.layout.c_2, composerImpl, 0)
                } else {
                    composerImpl.O()
                }
                unit
            }
            2 -> {
                val scope = arg1 as m0_2
                // The packed constraints arrive boxed in `f1.a_2`, and `.a` unwraps the raw value
                // that the box scope and the measure call both use.
                val constraintsValue = (arg2 as f1.a_2).a
                val boxScope = androidx.compose.foundation.layout.c_2(scope, constraintsValue)
                // The captured content is wrapped in a branch-1 instance together with the new box
                // scope. When branch 1 later runs, it invokes that content with this scope as its
                // receiver argument.
                val content = ComposeContentLambda(1, capturedSecond as e0.b_2, boxScope)
                // Whatever `scope.c` returns is handed to the captured `O_2` measure policy along
                // with the same scope and constraints. That call's result is this branch's return
                // value.
                val measurables = scope.c(unit, e0.b_2(-1945019079, content, true))
                (capturedFirst as O_2).measure_3p2s80s(scope, measurables, constraintsValue)
            }
            3 -> {
                val composer = arg1 as Composer
                // Skipping here needs two conditions: the flags masked with `0xb` must equal 2,
                // and `y()` must return true. If only the mask matches, the body still runs.
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // Branches 3, 13 and the `else` branch all build one node in the same order. First
                // they compute the policy, key hash, local map and materialized modifier. Then
                // they start the node, set policy, locals, key hash and modifier, emit the child
                // content, and finish with `q(true)`.
                val policy = C.r_2.d(i0.c_2.d, false)
                val composerImpl = composer as W.o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.c(composer, capturedFirst as Modifier)
                val factory = H0.h_2.b
                // The node comes from `factory` through `l` only when `O` is true. Otherwise
                // `i0()` is called and no factory is used.
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.i0()
                }
                W.b_2.r(composer, policy, H0.h_2.f)
                W.b_2.r(composer, localMap, H0.h_2.e)
                val setKeyHash = H0.h_2.i
                // The key-hash setter is called only when `O` is true or the value from `I()`
                // differs from the current hash. If neither holds, the call is skipped.
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    s.D_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                W.b_2.r(composer, materialized, H0.h_2.c)
                // `ActionButton` is the only child of the node opened above, so it receives the
                // modifier materialized from `capturedFirst`.
                ActionButton(capturedSecond as wd.a_2, composer, 0)
                composerImpl.q(true)
                unit
            }
            4 -> {
                val density = arg1 as f1.c_2
                val constraintsValue = (arg2 as f1.a_2).a
                // A width of `Int.MAX_VALUE` means unbounded. In that case the message is handed
                // to `B.a_2.a` before the size arithmetic below.
                if (f1.a_2.h(constraintsValue) == Int.MAX_VALUE) {
                    B.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                // The captured `F.a_2` holds the cell count, and the captured arrangement gives
                // the gap. The gap is converted through `density.z` before being subtracted.
                val gridWidth = f1.a_2.h(constraintsValue)
                val arrangement = capturedSecond as C.g_2
                val spacing = density.z(arrangement.a())
                val cellCount = (capturedFirst as F.a_2).a
                // The space left after the gaps is split evenly, and the remainder goes one pixel
                // each to the first cells. For example, width 1000, spacing 10 and 3 cells give
                // 980 available, cell size 326 and remainder 2, so the sizes are 327, 327 and 326.
                val available = gridWidth - (cellCount - 1) * spacing
                val cellSize = available / cellCount
                val remainder = available % cellCount
                val sizes = ArrayList<Int>(cellCount)
                for (index in 0 until cellCount) {
                    sizes.add((if (index < remainder) 1 else 0) + cellSize)
                }
                // The sizes go through `jd.n_2.v1` before use. `positions` starts zeroed with one
                // slot per size, and `arrangement.c` then fills it using left-to-right direction.
                val sizeArray = jd.n_2.v1(sizes)
                val positions = IntArray(sizeArray.size)
                arrangement.c(density, gridWidth, sizeArray, f1.m_2.Ltr, positions)
                // The result pairs each cell's size with the offset the arrangement chose for it.
                s_2(sizeArray, positions)
            }
            5 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                val composerImpl = composer as W.o_2
                if (composerImpl.L(changed and 1, (changed and 3) != 2)) {
                    // The active flag is read from the `H0_2` held in field `f` of the captured
                    // `F0.D_2`. It is passed to `X` and then to `h`, and `h`'s result records
                    // whether the flag changed.
                    val active = ((capturedFirst as F0.D_2).f as H0_2).value as Boolean
                    composerImpl.X(active)
                    val activeChanged = composerImpl.h(active)
                    // When the flag is true, the captured two-argument content runs with change
                    // flags 0. Otherwise none of the content is emitted.
                    if (active) {
                        @Suppress("UNCHECKED_CAST")
                        (capturedSecond as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                    } else {
                        // In the inactive path, a nonzero `k` sends a message to `W.p.c` before
                        // anything else is checked.
                        if (composerImpl.k != 0) {
                            W.p.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // Nothing in this block happens when `O` is true. When `O` is false and
                        // the flag did not change, only `N()` is called. A change takes the
                        // removal path below.
                        if (!composerImpl.O) {
                            if (!activeChanged) {
                                composerImpl.N()
                            } else {
                                // Remove the group's content and skip the reader past it.
                                val reader = composerImpl.F
                                // The reader's `g` and `h` are read before the change list is
                                // touched, because `W.p.a` and `F.q()` act on exactly that span.
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val changeList = composerImpl.L
                                changeList.e(false)
                                val changes = changeList.b
                                changes.b.y0(X.i_2.d)
                                W.p.a(composerImpl.r, groupStart, groupEnd)
                                composerImpl.F.q()
                            }
                        }
                    }
                    // The `x`/`y` pair is cleared only when `x` is set and the reader's `i` equals
                    // `y`. After clearing, `y` is -1 and `x` is false.
                    if (composerImpl.x && composerImpl.F.i == composerImpl.y) {
                        composerImpl.y = -1
                        composerImpl.x = false
                    }
                    // `q(false)` runs in both the active and the inactive path, after the flag
                    // handling.
                    composerImpl.q(false)
                } else {
                    composerImpl.O()
                }
                unit
            }
            6 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The card uses shape `K.g_2.a(24)` and a color computed from the theme surface
                // color. Its content is a `TextCardContent` built from the captured text and
                // action.
                val shape = K.g_2.a(24)
                val composerImpl = composer as W.o_2
                // The theme colors are read between `U(-1647318738)` and `q(false)`. The same pair
                // of calls wraps every `LocalColors` read in this class.
                composerImpl.U(-1647318738)
                val colors = composerImpl.k(ThemeLocals.LocalColors) as AppColors
                composerImpl.q(false)
                n0_2.b(modifierCompanion, shape, n0_2.g(colors.surfaceColor(), 0L, composer, 14), null, null,
                    e0.c_2.e(910598733, composer, TextCardContent(capturedFirst as String, capturedSecond as wd.a_2)),
                    composer, 196614, 24)
                unit
            }
            7 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                val composerImpl = composer as W.o_2
                if (composerImpl.L(changed and 1, (changed and 3) != 2)) {
                    val component = capturedFirst as F_2
                    // The item source is fetched fresh from the component on every run, so its
                    // count and keys may differ from the last time this body ran.
                    val source = component.b.invoke() as G_2
                    val state = capturedSecond as E_2
                    var index = state.c
                    // `state.c` caches the last index where `state.a`'s key was found. For
                    // example, if the cached index is 5 but only 4 items remain, the key is looked
                    // up again with `source.c`.
                    val itemCount = source.a()
                    val key = state.a
                    // The cached index is stale when it is out of range or now holds another key.
                    if (index >= itemCount || source.getKey(index) != key) {
                        index = source.c(key)
                        // A lookup result of -1 means the key is missing. The cached index is left
                        // unchanged in that case, and no item is composed.
                        if (index != -1) {
                            state.c = index
                        }
                    }
                    if (index != -1) {
                        // The found and missing paths open groups with different keys. This keeps
                        // the two layouts in separate groups when the item appears or disappears.
                        composerImpl.U(-660404355)
                        G.D_2.d(source, component.a, index, state.a, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        composerImpl.U(-660169871)
                        composerImpl.q(false)
                    }
                    val stateChanged = composerImpl.i(state)
                    var rememberCache = composerImpl.I()
                    // A new `Q_2(state, 13)` is created only when `i(state)` reports a change or
                    // nothing has been stored yet. Otherwise the stored instance is reused.
                    if (stateChanged || rememberCache === empty) {
                        rememberCache = Q_2(state, 13)
                        composerImpl.f0(rememberCache)
                    }
                    // The stored value is passed with the current key to `W.b_2.d`, so it is tied
                    // to the key as well as to the state.
                    W.b_2.d(key, rememberCache as wd.k_2, composerImpl)
                } else {
                    composerImpl.O()
                }
                unit
            }
            8 -> {
                val measure = arg1 as m0_2
                val constraintsValue = (arg2 as f1.a_2).a
                // Each measurement builds a new `H_2` from the captured component and this measure
                // scope. The raw constraints are boxed again as `f1.a_2` for the captured measure
                // function.
                val measureScope = H_2(capturedFirst as F_2, measure)
                val constraints = f1.a_2(constraintsValue)
                // The captured function's result must be a `P_2`, because the cast here fails on
                // any other type.
                @Suppress("UNCHECKED_CAST")
                (capturedSecond as Function2<Any?, Any?, Any?>).invoke(measureScope, constraints) as P_2
            }
            9 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                val composerImpl = composer as W.o_2
                // This follows the same flag check as branch 1, but it hands the captured `g0_2`
                // scope to the content.
                if (composerImpl.L(changed and 1, (changed and 3) != 2)) {
                    (capturedFirst as e0.b_2).invoke(capturedSecond as g0_2, composerImpl, 0)
                } else {
                    composerImpl.O()
                }
                unit
            }
            10 -> {
                val arg1Number = (arg1 as Number).toFloat()
                val previousDelta = capturedFirst as w_2
                // `previousDelta.a` holds the total already consumed, so only the part of `arg1`
                // beyond that total is offered. For example, if the previous total is 10 and the
                // new value is 30, 20 is offered.
                val actualDelta = arg1Number - previousDelta.a
                val consume = (capturedSecond as z_2).b.a(actualDelta)
                // Only what the `b.a` call returns is added. For example, if it returns 15 of the
                // 20, the total becomes 25, and the next value of 30 offers 5.
                previousDelta.a += consume
                unit
            }
            11 -> {
                val canvas = arg1 as Canvas
                val graphicsLayer = arg2 as s0.b_2
                val layer = capturedFirst as l0_2
                // The canvas and graphics layer are stored on the layer before the snapshot
                // observer runs. `E` is cleared after that run.
                if (layer.l_2.isPlaced) {
                    layer.B = canvas
                    layer.A = graphicsLayer
                    val snapshotObserver = M_2.a(layer.l_2).snapshotObserver
                    snapshotObserver.a(layer, H0.d_2.j, capturedSecond as H0.i0_2)
                    layer.E = false
                } else {
                    // An unplaced layer is not drawn. Setting `E` to true marks that the draw was
                    // skipped.
                    layer.E = true
                }
                unit
            }
            12 -> {
                val composer = arg1 as Composer
                val realChanged = W.b_2.t(1)
                AndroidCompositionLocals_androidKt.a(
                    capturedFirst as AndroidComposeView, capturedSecond as e0.b_2, composer, realChanged)
                unit
            }
            13 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                val composerImpl = composer as W.o_2
                composerImpl.U(-1647318738)
                val colors = composerImpl.k(ThemeLocals.LocalColors) as AppColors
                composerImpl.q(false)
                // A full background is drawn behind the image using the theme background color and
                // the `p0.M_2.a` shape.
                val background = androidx.compose.foundation.a_2.b(modifierCompanion, colors.backgroundColor(), p0.M_2.a)
                val policy = C.r_2.d(i0.c_2.a, false)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.c(composer, background)
                val factory = H0.h_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.i0()
                }
                W.b_2.r(composer, policy, H0.h_2.f)
                W.b_2.r(composer, localMap, H0.h_2.e)
                val setKeyHash = H0.h_2.i
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    s.D_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                W.b_2.r(composer, materialized, H0.h_2.c)
                val matchParent = androidx.compose.foundation.layout.b_2.a.b()
                // The overlay is a two-stop gradient over a modifier filling the parent. The
                // second stop is built from `p0.r_2.b` with 0.5.
                val gradientStops = arrayOf(p0.r_2(p0.r_2.i), p0.r_2(p0.r_2.b(0.5F, p0.r_2.b)))
                val overlay = gradientOverlay(matchParent, jd.o_2.m0(*gradientStops))
                // The `Image.$stable` bits are combined with fixed flags. Only the image, overlay,
                // style and captured `F0.j_2` are passed, and every other argument is null.
                val flags = Image.`$stable` or 0x180030
                NetworkImage(capturedFirst as Image, null, overlay, null, null, null, ImageStyle.BACKDROP,
                    capturedSecond as F0.j_2, composer, flags, 0, 1976)
                composerImpl.q(true)
                unit
            }
            14 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                (capturedFirst as e0.b_2).invoke(capturedSecond as k0_2, composer, 0)
                unit
            }
            15 -> {
                val composer = arg1 as Composer
                val realChanged = W.b_2.t(7)
                val realParam2 = capturedSecond as Modifier
                ModelContent(capturedFirst as ContentModel, realParam2, composer, realChanged)
                unit
            }
            16 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // Code, length and error flag come from the captured activation state, so the
                // field redraws from whatever state object this instance holds.
                val stateObj = capturedFirst as TelecomsActivationState
                val otpCode = stateObj.otpCode
                val otpLength = stateObj.otpLength
                val keyboardOptions = X_2(2, 115)
                val otpError = stateObj.isOtpError
                val cellSize = 45f
                val textColor = p0.r_2.f
                val highlight = Palette.HIGHLIGHT
                val composerImpl = composer as W.o_2
                composerImpl.U(-1647318738)
                val localColors = ThemeLocals.LocalColors
                val colors = composerImpl.k(localColors) as AppColors
                composerImpl.q(false)
                // Colors are read twice from `LocalColors`, once for the dimmed surface color and
                // once for the accent color. Each read is wrapped in its own `U`/`q` pair.
                val dimmed = p0.r_2.b(0.5F, colors.surfaceColor())
                composerImpl.U(-1647318738)
                val colorsAgain = composerImpl.k(localColors) as AppColors
                composerImpl.q(false)
                val fieldColors = w2_2.d(textColor, highlight, dimmed, 0L, colorsAgain.accentColor(), highlight,
                    p0.r_2.i, composer, 2096920)
                val style = OtpFieldStyle.Outlined
                val modifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0F), 40f, 56f)
                val shape = K.g_2.a(16)
                composerImpl.U(1409673016)
                val onOtpChange = capturedSecond as wd.k_2
                // The `CallbackLambda` around `onOtpChange` is rebuilt only when `g` reports a
                // different callback or nothing is stored yet. This keeps the same wrapper across
                // runs otherwise.
                val changed = composerImpl.g(onOtpChange)
                var savedValue = composerImpl.I()
                if (changed || savedValue === empty) {
                    savedValue = CallbackLambda(onOtpChange, 1, 0.toByte())
                    composerImpl.f0(savedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = savedValue as Function2<Any?, Any?, Any?>
                composerImpl.q(false)
                // The cell size is fixed at 45, and the modifier fills the full width with the 40
                // and 56 values passed to `d_2.e`.
                OtpTextField(otpCode, modifier, otpLength, style, cellSize, 0.0F, callback, false, null, otpError, null,
                    keyboardOptions, null, null, shape, fieldColors, 0.0F, 0.0F, composerImpl, 27696)
                unit
            }
            17 -> {
                val composer = arg1 as Composer
                val realChanged = W.b_2.t(1)
                ItemContent(capturedFirst as Q4.k_2, capturedSecond as i0.p, composer, realChanged)
                unit
            }
            18 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The content comes from the `b` field of the captured `N3.h_2` and runs with flag
                // value 8.
                val content = (capturedFirst as N3.h_2).b
                content.invoke(capturedSecond as L3.l, composer, 8)
                unit
            }
            19 -> {
                val composer = arg1 as Composer
                // The first captured value is `g0.p` and the second is the list of items.
                ItemList(capturedFirst as g0.p, capturedSecond as List<*>, composer, 65)
                unit
            }
            20 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                val content = capturedSecond as e0.b_2
                eb.a_2.q(capturedFirst as f0.c_2, content, composer, 56)
                unit
            }
            21 -> {
                val arg1Number = (arg1 as Number).toFloat()
                val arg2Number = (arg2 as Number).toFloat()
                // The two floats are written to the `j` and `k` fields of the captured animation.
                // The first float is also stored in the captured `w_2`.
                val animation = (capturedFirst as Q.z_2).a
                animation.j.l(arg1Number)
                animation.k.l(arg2Number)
                (capturedSecond as w_2).a = arg1Number
                unit
            }
            22 -> {
                val composer = arg1 as Composer
                // Branches 22–25 and the `else` branch mask the flags with 3, while the other skip
                // checks in this class use `0xb`.
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The captured content is wrapped as `h0_2(content, 5)` inside a grouped lambda
                // and passed with `T2_2.i`.
                S2_2.a((capturedFirst as T2_2).i,
                    e0.c_2.e(181426554, composer, h0_2(capturedSecond as e0.b_2, 5)), composer, 48)
                unit
            }
            23 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The receiver given to the content is the `b` field of the captured `v1`, not the
                // `v1` itself.
                val contentScope = (capturedSecond as v1).b
                (capturedFirst as e0.b_2).invoke(contentScope, composer, 0)
                unit
            }
            24 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The value from `t1_2.a.a` on the captured `B3.e_2` is passed to `W.b_2.a` with
                // the content and flag value 8.
                W.b_2.a(t1_2.a.a(capturedFirst as B3.e_2), capturedSecond as e0.b_2, composer, 8)
                unit
            }
            25 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The captured second value must be an `ArrayList`. Any other `List` type fails
                // this cast.
                val list = capturedSecond as ArrayList<*>
                (capturedFirst as e0.b_2).invoke(list, composer, 0)
                unit
            }
            26 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // Nothing is emitted for an empty container. Otherwise the trailer section is
                // shown, and it is told whether the show's trailer string has any characters.
                if (!(capturedFirst as Container).items.isEmpty()) {
                    TrailerSection((capturedSecond as Show).trailer.length > 0, composer, 0)
                }
                unit
            }
            27 -> {
                val composer = arg1 as Composer
                // `AppTheme` gets the captured colors and content, with change flags from
                // `W.b_2.t(49)`.
                val changed = W.b_2.t(49)
                AppTheme(capturedFirst as AppColors, capturedSecond as e0.b_2, composer, changed)
                unit
            }
            28 -> {
                val composer = arg1 as Composer
                val realChanged = W.b_2.t(1)
                val action = capturedSecond as ActionLambda
                ActionContent(capturedFirst as f5.k_2, action, composer, realChanged)
                unit
            }
            else -> {
                // Every id outside 0–28 arrives here. This branch lays out a row whose modifier
                // and children come from the captured values.
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return unit
                    }
                }
                // The padding from `capturedFirst` is applied after the `d_2.a` sizing call, so
                // its values come after those sizes in the modifier chain.
                val modifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.d_2.a(modifierCompanion, T.g_2.c, T.g_2.d),
                    capturedFirst as d0_2)
                // The row policy is computed before the node starts, using `C.k_2.e` and
                // `i0.c_2.k` with flag value 54.
                val rowPolicy = C.h0_2.a(C.k_2.e, i0.c_2.k, composer, 54)
                val composerImpl = composer as W.o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.c(composer, modifier)
                val factory = H0.h_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.i0()
                }
                W.b_2.r(composer, rowPolicy, H0.h_2.f)
                W.b_2.r(composer, localMap, H0.h_2.e)
                val setKeyHash = H0.h_2.i
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    s.D_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                W.b_2.r(composer, materialized, H0.h_2.c)
                (capturedSecond as e0.b_2).invoke(C.l0_2.a, composer, 6)
                composerImpl.q(true)
                unit
            }
        }
    }
}
