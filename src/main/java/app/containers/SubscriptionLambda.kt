/*
 * Packs many unrelated two-argument callbacks into one class. The integer kind, set by a
 * constructor, picks a branch of invoke, and target and extra hold the two captured values that
 * the branch casts back to concrete types. Most branches treat p1 as a Composer and p2 as a
 * changed-flags number and emit UI: a rail header, a clear-text control, popup content, the
 * no-subscription screen and the subscription list. Other branches set animation values, sort
 * response header lines, compare a pair of values, or add paths, a locale value, a body and custom
 * headers to builders. An instance holds only these three fields, set once at construction, so
 * each kind must be paired with target and extra of the types its branch expects, or the casts
 * throw.
 */
package app.containers

import C.d0_2
import C.h0_2
import L.U_2
import L.a0_2
import Q.N0_2
import Q.S2_2
import Q.T2_2
import Q.U2_2
import S0.K_2
import T.d1_2
import T.n0_2
import W.B0_2
import W.U0_2
import W.W_2
import W.*
import S0.*
import X0.*
import i0.*
import o0.*
import P0.*
import bc.*
import oc.*
import Xb.*
import Q.i
import C.LayoutWeight.LayoutWeightElement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.ActionLambda
import app.inputs.InputLambda
import app.launch.LaunchLambda
import app.main.ui.MainScreenContent
import app.playback.PlaybackLambda
import app.rails.RailState
import app.subscription.details.NoSubscriptionSingletons
import app.subscription.details.SubscriptionBenefit
import app.subscription.details.SubscriptionScreenState
import app.subscription.details.subscriptionBenefits
import app.subscription.ui.EmptyState
import app.subscription.ui.SubscriptionHeader
import app.subscription.ui.SubscriptionItem
import app.subscription.ui.SubscriptionOption
import app.subscription.ui.SubscriptionOptions
import app.auth.session.AuthTokenRefresher
import app.theme.AppColors
import app.theme.Dimens
import app.theme.LocalAppColors
import app.titles.RailTitle
import app1001.common.domain.model.Asset
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.ActivateSubscriptionRequest
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import mobile.app.Mobile1001Activity
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import s.D_2
import tv.app1001.android.R
import app.api.UserApi

/**
 * Extends Lambda with arity 2 and implements Function2, so any instance can be passed wherever a
 * two-argument function over Any? is expected. Every constructor passes 2 to super.
 */
class SubscriptionLambda : kotlin.jvm.internal.Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke. Kinds 0 to 25 each have their own branch. Any other value,
     * including negatives, runs the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * target and extra are the two captured values. Their types depend on kind: for kind 25,
     * target is a SubscriptionScreenState and extra an ActionLambda; for kind 10, target is a
     * Mobile1001Activity and extra an F5.o_2; for kind 12, target is a Ref.BooleanRef and extra an
     * sc.s_2.
     */
    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?

    constructor(kind: Int, target: Any?, extra: Any?) : super(2) {
        // The general form stores kind, target and extra exactly as given, so the caller alone
        // decides which branch runs and must supply matching value types.
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Always produces a kind 15 instance, whatever kind is passed. target holds the header title
     * and extra the action. The action is stored as a Lambda and cast back to wd.a_2 when kind 15
     * calls SubscriptionHeader.
     */
    constructor(kind: Int, title: String, action: wd.a_2) : super(2) {
        this.kind = 15
        this.target = title
        this.extra = action as kotlin.jvm.internal.Lambda<*>
    }

    /**
     * Produces kind 7. The roles are the reverse of the parameter order: extra holds the popup
     * layout, and target holds the state whose value is the composable content that kind 7
     * invokes.
     */
    constructor(popupLayout: j1.q_2, content: W_2<*>) : super(2) {
        this.kind = 7
        this.extra = popupLayout
        this.target = content
    }

    /**
     * Stores the same three fields as the general constructor, but takes the two values before
     * kind.
     */
    constructor(target: Any?, extra: Any?, extraFlags: Int, kind: Int) : super(2) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Produces kind 12. target is the flag that kind 12 sets to true when a Transfer-Encoding line
     * arrives, and extra is the builder that receives every value line.
     */
    constructor(isChunked: kotlin.jvm.internal.Ref.BooleanRef, context: fc.i_2, responseBuilder: sc.s_2) : super(2) {
        this.kind = 12
        this.target = isChunked
        this.extra = responseBuilder
    }

    /**
     * Produces kind 24. target becomes the click action of the learn-more button and extra the
     * action of the voucher row. Both are stored as Lambda and cast back to wd.a_2 at use.
     */
    constructor(onLearnMore: wd.a_2, onRedeemVoucher: wd.a_2) : super(2) {
        this.kind = 24
        this.target = onLearnMore as kotlin.jvm.internal.Lambda<*>
        this.extra = onRedeemVoucher as kotlin.jvm.internal.Lambda<*>
    }

    /**
     * Produces kind 22. target is the state and extra the insets; kind 22 captures both again in
     * the Bf.j_2 content it passes to x.l.a.
     */
    constructor(state: x.a_2, insets: C.W_2) : super(2) {
        this.kind = 22
        this.target = state
        this.extra = insets
    }

    /**
     * Body of kind 25. It emits one column holding a description text, one SubscriptionItem per
     * entry of the state's subscriptionItems, and EmptyState when the state has no accounts. The
     * column is built from a modifier given 16f and an arrangement given 24f.
     */
    private fun renderSubscriptions(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Skip test on the changed bits. For p2 = 2, 2 and 0xb is 2, so the branch skips if y() is
        // true. For p2 = 3 the masked value is 3 and the full body is emitted. Bit value 4 is
        // masked away, so p2 = 6 also gives 2. When the branch skips, O() is the only call made.
        if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as W.o_2).y()) {
            (composer as W.o_2).O()
        } else {
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, 16f)
            val columnPolicy = C.x_2.a(C.k_2.g(24f), i0.c_2.m, composer, 6)
            val composerImpl = composer as W.o_2
            // The key is read from P before the node is opened. After the measure policy and
            // locals are written, D_2.s runs only when O is true or I() differs from this key.
            val compoundKey = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = i0.a_2.c(composer, paddedModifier)
            val nodeFactory = H0.h_2.b
            // Every Y() in this class is closed later by q(true), and every U(key) by q(false), in
            // nested order. Here Y() is matched by the q(true) after the loop. Keep these pairs
            // balanced when adding or removing children.
            composerImpl.Y()
            // When O is true, the node factory is passed to l; otherwise i0() is called instead.
            // Every node opened in this class repeats this choice.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.i0()
            }
            W.b_2.r(composer, columnPolicy, H0.h_2.f)
            W.b_2.r(composer, localMap, H0.h_2.e)
            val setKeyHash = H0.h_2.i
            if (composerImpl.O || composerImpl.I() != compoundKey) {
                D_2.s(compoundKey, composerImpl, compoundKey, setKeyHash)
            }
            W.b_2.r(composer, materialized, H0.h_2.c)
            val state = target as SubscriptionScreenState
            // A null answers or subscriptions list counts as 0, and 0 selects the
            // multiple-accounts text. Only a size of exactly 1 selects telcoSingleAccountDesc, so
            // 0, 2 or 3 subscriptions all give telcoMultipleAccountDesc.
            val size = state.answers?.subscriptions?.size ?: 0
            val description = t4.d_2.d(
                if (size == 1) R.string.telcoSingleAccountDesc else R.string.telcoMultipleAccountDesc,
                0,
                composer
            )
            val fontSize = nh.g_2.A(14)
            val lineHeight = nh.g_2.A(20)
            val themeComposer = composer as W.o_2
            // AppColors is read from LocalAppColors between U(-1647318738) and q(false). Every
            // colors read in this class uses this same key and pair.
            themeComposer.U(-1647318738)
            val colors = themeComposer.k(LocalAppColors) as AppColors
            themeComposer.q(false)
            val textColor = colors.textPrimary
            val fontWeight = W0.s_2.b
            val letterSpacing = nh.g_2.z(0.3)
            // Style for the description: primary text color, font size 14, weight W0.s_2.b, letter
            // spacing 0.3 and line height 20. d1_2.a then draws the text with this style.
            val style = K_2(textColor, fontSize, fontWeight, letterSpacing, null, 0, 0, lineHeight, null, 16646008)
            d1_2.a(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
            composerImpl.U(-489797372)
            // Group -489797372 wraps the whole loop, and each item opens and closes its own
            // -403386688 group. With zero items, the outer group is still opened and closed once.
            for (item in state.subscriptionItems() as List<SubscriptionLatestItem>) {
                composerImpl.U(-403386688)
                val itemAction = extra as ActionLambda
                // The item click handler wraps the ActionLambda from extra as
                // ActionLambda(itemAction, 24). It is built and stored with f0 only when g reports
                // a change for that action or I() returns the W.k_2.a instance; otherwise the
                // value from I() is reused.
                val actionChanged = composerImpl.g(itemAction)
                var remembered = composerImpl.I()
                if (actionChanged || remembered === W.k_2.a) {
                    remembered = ActionLambda(itemAction, 24)
                    composerImpl.f0(remembered)
                }
                val onItemClick = remembered as Function3<Int, String, Int, Unit>
                composerImpl.q(false)
                // Each row gets 0x40 as its changed argument, together with the item, the state's
                // selectedItem and the shared click handler.
                val flags = 0x40
                val row: @Composable () -> Unit = { SubscriptionItem(item, state.selectedItem, onItemClick) }
                (row as Function2<Composer, Int, Unit>).invoke(composer, flags)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            // The empty state depends on accounts, not on subscriptionItems. Items and EmptyState
            // can therefore both appear, or both be absent, depending on the two lists.
            if (state.accounts.isEmpty()) {
                val empty: @Composable () -> Unit = { EmptyState() }
                (empty as Function2<Composer, Int, Unit>).invoke(composer, 0)
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. Each branch casts p1, p2, target and extra to its own types. Every
     * branch returns Unit except kind 9, which returns a Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // emptySlot and base are read once for all branches. Remember steps compare I() with
        // emptySlot by identity, and most modifiers are built starting from base.
        val emptySlot = W.k_2.a
        val base = i0.p.a
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Same skip test as in renderSubscriptions. The branch returns after O() only when
                // the masked bits equal 2 and y() is true. Kinds 2, 10, 11 and 24 repeat this
                // test.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                val railState: U0_2<*> = target as W_2<*>
                // C.k_2.a is used only when the rail neither has showSeeAll nor is content
                // discovery; otherwise C.k_2.g is used. The same condition, inverted, decides
                // below whether the See all link is drawn.
                val arrangement = if (!(railState.getValue() as RailState).showSeeAll &&
                    !(railState.getValue() as RailState).container.isContentDiscovery()
                ) C.k_2.a else C.k_2.g
                val centerVertically = i0.c_2.k
                val fillWidth = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                val horizontalPadding = Dimens.screenHorizontalPadding
                val verticalPadding = Dimens.screenVerticalPadding
                // The horizontal padding is applied to both left and right, and the vertical
                // padding to both top and bottom, on a full-width modifier.
                val paddedModifier = androidx.compose.foundation.layout.a_2.j(
                    fillWidth,
                    d0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                )
                val rowPolicy = h0_2.a(arrangement, centerVertically, composer, 48)
                val composerImpl = composer as W.o_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.c(composer, paddedModifier)
                val nodeFactory = H0.h_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = H0.h_2.f
                W.b_2.r(composer, rowPolicy, setMeasurePolicy)
                val setLocals = H0.h_2.e
                W.b_2.r(composer, localMap, setLocals)
                val setKeyHash = H0.h_2.i
                if (composerImpl.O || composerImpl.I() != compoundKey) {
                    D_2.s(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                val setModifier = H0.h_2.c
                W.b_2.r(composer, materialized, setModifier)
                // The title has three cases. A live container with assets gets a nested row, with
                // a 10f gap, holding LiveIndicator and the title. Any other container with a
                // non-empty title and assets gets the title alone. In every other case only an
                // empty 1569203305 group is emitted. A live rail with an empty title but two
                // assets still takes the first path; a rail with no assets never shows a title.
                if ((railState.getValue() as RailState).container.isLiveContent() &&
                    !(railState.getValue() as RailState).assets.isEmpty()
                ) {
                    composerImpl.U(1568120692)
                    val liveRowPolicy = h0_2.a(C.k_2.g(10f), centerVertically, composer, 54)
                    val liveKey = composerImpl.P
                    val liveLocalMap = composerImpl.m()
                    val liveModifier = i0.a_2.c(composer, base)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    W.b_2.r(composer, liveRowPolicy, setMeasurePolicy)
                    W.b_2.r(composer, liveLocalMap, setLocals)
                    if (composerImpl.O || composerImpl.I() != liveKey) {
                        D_2.s(liveKey, composerImpl, liveKey, setKeyHash)
                    }
                    W.b_2.r(composer, liveModifier, setModifier)
                    val indicator: @Composable () -> Unit = { LiveIndicator() }
                    (indicator as Function2<Composer, Int, Unit>).invoke(composer, 0)
                    val title = (railState.getValue() as RailState).container.title
                    val wrapModifier = androidx.compose.foundation.layout.d_2.s(base)
                    // The title gets weight 0.8 in the row and a single line. The check and the
                    // clamp leave 0.8 unchanged, since it is above zero and below Float.MAX_VALUE.
                    if (!(0.8f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = if (0.8f > Float.MAX_VALUE) Float.MAX_VALUE else 0.8f
                    val railTitle: @Composable () -> Unit = { RailTitle(
                        title, modifier = wrapModifier.then(LayoutWeightElement(weight, false)), maxLines = 1) }
                    (railTitle as Function2<Composer, Int, Unit>).invoke(composer, 1769472)
                    // q(true) closes the nested live row and q(false) closes the 1568120692 group.
                    // Both calls are needed, in this order, to match the nesting.
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else if ((railState.getValue() as RailState).container.title.length > 0 &&
                    !(railState.getValue() as RailState).assets.isEmpty()
                ) {
                    composerImpl.U(1568818905)
                    val title = (railState.getValue() as RailState).container.title
                    val wrapModifier = androidx.compose.foundation.layout.d_2.s(base)
                    val requestedWeight = 0.8f
                    if (!(0.8f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = if (0.8f > Float.MAX_VALUE) Float.MAX_VALUE else requestedWeight
                    val railTitle: @Composable () -> Unit = { RailTitle(
                        title, modifier = wrapModifier.then(LayoutWeightElement(weight, false)), maxLines = 1) }
                    (railTitle as Function2<Composer, Int, Unit>).invoke(composer, 1769472)
                    composerImpl.q(false)
                } else {
                    composerImpl.U(1569203305)
                    composerImpl.q(false)
                }
                composerImpl.U(-365020773)
                if ((railState.getValue() as RailState).showSeeAll ||
                    (railState.getValue() as RailState).container.isContentDiscovery()
                ) {
                    // If jd.n_2.R0 returns null or the containerId is null, the tag is just
                    // view_all_ with nothing after it. A containerId of 42 gives the tag
                    // view_all_42.
                    val firstAsset = jd.n_2.R0((railState.getValue() as RailState).assets) as Asset?
                    val containerId = firstAsset?.containerId ?: ""
                    val seeAllModifier = nh.g_2.O(base, "view_all_" + containerId)
                    composerImpl.U(-365011702)
                    // The See all label is an annotated string: the seeAll text sits inside a span
                    // with the accent color, size 18 and weight W0.s_2.j, and builder.g() produces
                    // the final value.
                    val builder = S0.d_2()
                    val themeComposer = composer as W.o_2
                    themeComposer.U(-1647318738)
                    val colors = themeComposer.k(LocalAppColors) as AppColors
                    themeComposer.q(false)
                    val accentColor = colors.accent
                    val fontSize = nh.g_2.A(18)
                    val fontWeight = W0.s_2.j
                    val span = S0.C_2(
                        accentColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, 65528
                    )
                    composerImpl.U(-365010027)
                    val spanIndex = builder.f(span)
                    // builder.d(spanIndex) is in finally, so it runs with the index returned by
                    // builder.f(span) even if reading the string or builder.b throws.
                    try {
                        builder.b(t4.d_2.d(R.string.seeAll, 0, composer))
                    } finally {
                        builder.d(spanIndex)
                    }
                    composerImpl.q(false)
                    val seeAllText = builder.g()
                    composerImpl.q(false)
                    composerImpl.U(-364993851)
                    // Kotlin's or evaluates both sides, so g runs for extra and for railState on
                    // every pass. The handler a0_2(19, extra, railState) is rebuilt when either
                    // input changed or I() is emptySlot.
                    val changed = composerImpl.g(extra) or composerImpl.g(railState)
                    var remembered = composerImpl.I()
                    if (changed || remembered === emptySlot) {
                        remembered = a0_2(19, extra, railState)
                        composerImpl.f0(remembered)
                    }
                    val onSeeAllClick = remembered as wd.k_2<Int, Unit>
                    composerImpl.q(false)
                    U_2.e(seeAllText, seeAllModifier, null, false, 0, 0, null, onSeeAllClick, composer, 0, 124)
                }
                // Closes the -365020773 group opened before the See all check, then the outer row
                // node. Both calls run whether or not the link was drawn.
                composerImpl.q(false)
                composerImpl.q(true)
                return Unit
            }
            1 -> {
                // Both arguments are narrowed to Float. The first goes to l_2 and the second to m
                // of target's animation state. extra.element also takes the first value, so a call
                // with (12.5, 3) leaves 12.5 there.
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                val animationState = (target as U.p).a
                (animationState.l_2 as B0_2).l(first)
                (animationState.m as B0_2).l(second)
                (extra as kotlin.jvm.internal.Ref.FloatRef).element = first
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                // The clear control is emitted only when target's a.b has at least one character.
                // For empty text this branch adds nothing after the skip test.
                if ((target as X0.w_2).a.b.length > 0) {
                    val composerImpl = composer as W.o_2
                    composerImpl.U(-1647318738)
                    val colorsLocal = LocalAppColors
                    val colors = composerImpl.k(colorsLocal) as AppColors
                    composerImpl.q(false)
                    // The box behind the icon uses the fieldBackground color and K.g_2.a with
                    // base, and has no alignment override beyond i0.c_2.a.
                    val backgroundModifier =
                        androidx.compose.foundation.a_2.b(base, colors.fieldBackground, K.g_2.a)
                    val boxPolicy = C.r_2.d(i0.c_2.a, false)
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i0.a_2.c(composer, backgroundModifier)
                    val nodeFactory = H0.h_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    W.b_2.r(composer, boxPolicy, H0.h_2.f)
                    W.b_2.r(composer, localMap, H0.h_2.e)
                    val setKeyHash = H0.h_2.i
                    if (composerImpl.O || composerImpl.I() != compoundKey) {
                        D_2.s(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    W.b_2.r(composer, materialized, H0.h_2.c)
                    val clearIcon = v6.a_2.A()
                    val themeComposer = composer as W.o_2
                    themeComposer.U(-1647318738)
                    val iconColors = themeComposer.k(colorsLocal) as AppColors
                    themeComposer.q(false)
                    val iconTint = iconColors.iconSecondary
                    // The icon modifier starts from base, applies
                    // androidx.compose.foundation.layout.a_2.k with 2f first, then d_2.k with 16f.
                    val iconModifier = androidx.compose.foundation.layout.d_2.k(
                        androidx.compose.foundation.layout.a_2.k(base, 2f),
                        16f
                    )
                    composerImpl.U(-17595037)
                    // onClear wraps extra, the value-change callback, as InputLambda(4,
                    // onValueChange). It is rebuilt only when g reports a change for that callback
                    // or I() is emptySlot.
                    val onValueChange = extra as wd.k_2<X0.w_2, Unit>
                    val changed = composerImpl.g(onValueChange)
                    var remembered = composerImpl.I()
                    if (changed || remembered === emptySlot) {
                        remembered = InputLambda(4, onValueChange)
                        composerImpl.f0(remembered)
                    }
                    val onClear = remembered as wd.a_2
                    composerImpl.q(false)
                    // The icon gets the content description clear text, the secondary icon tint
                    // and the modifier that carries onClear through
                    // androidx.compose.foundation.a_2.e.
                    N0_2.b(
                        clearIcon, "clear text", androidx.compose.foundation.a_2.e(iconModifier, false, null, onClear, 7),
                        iconTint, composer, 48, 0
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            3 -> {
                // Kinds 3 to 6, 13 to 15, 19 to 21 and the else branch share this shape. p2 must
                // be a Number or the cast throws, and the flags passed on come from W.b_2.t with a
                // fixed constant chosen per kind, here 1.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = W.b_2.t(1)
                Ja.n_2.e(target as wd.a_2, extra as S4.i_2, composer, flags)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // target must be a W5.a_2 and extra a Modifier. Flags are built from the constant
                // 1572873.
                val flags = W.b_2.t(1572873)
                z0.c_2.c(target as W5.a_2, extra as Modifier, composer, flags)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = W.b_2.t(1)
                y7.a_2.f(target as wd.a_2, extra as Z4.k_2, composer, flags)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // extra only needs to be some Function1; it goes to eb.a_2.e unchanged along with
                // target as i5.e_2.
                val flags = W.b_2.t(9)
                val callback = extra as Function1<*, *>
                eb.a_2.e(target as i5.e_2, callback, composer, flags)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                // Only bits 0 and 1 of the changed value count. A value of 3 passes 1 and true to
                // L; a value of 2 passes 0 and false. When L returns false, only O() runs.
                val changedFlags = (p2 as Number).toInt()
                val shouldCompose = (changedFlags and 3) != 2
                val composerImpl = composer as W.o_2
                if (composerImpl.L(changedFlags and 1, shouldCompose)) {
                    val semanticsModifier = P0.l.a(base, false, j1.b_2.k)
                    val popupLayout = extra as j1.q_2
                    // The popup layout is tested with i, not g. j1.g_2(popupLayout, 1) is rebuilt
                    // only when that test reports a change or I() is emptySlot.
                    val layoutChanged = composerImpl.i(popupLayout)
                    var remembered = composerImpl.I()
                    if (layoutChanged || remembered === emptySlot) {
                        remembered = j1.g_2(popupLayout, 1)
                        composerImpl.f0(remembered)
                    }
                    // Hidden until the popup position can be calculated
                    val contentModifier = m0.a_2.c(
                        androidx.compose.ui.layout.a_2.e(semanticsModifier, remembered as wd.k_2<androidx.compose.ui.unit.IntSize, Unit>),
                        if (popupLayout.getCanCalculatePosition()) 1.0f else 0.0f
                    )
                    // The content is read from target's state each time this branch runs, so a new
                    // value takes effect on the next run. It is invoked with 0 inside the node,
                    // between the modifier write and q(true).
                    val content = (target as W_2<*>).getValue() as Function2<Any?, Any?, Any?>
                    val layoutPolicy = j1.d_2.c
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = i0.a_2.c(composerImpl, contentModifier)
                    val nodeFactory = H0.h_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    W.b_2.r(composerImpl, layoutPolicy, H0.h_2.f)
                    W.b_2.r(composerImpl, localMap, H0.h_2.e)
                    val setKeyHash = H0.h_2.i
                    if (composerImpl.O || composerImpl.I() != compoundKey) {
                        D_2.s(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    W.b_2.r(composerImpl, materialized, H0.h_2.c)
                    content.invoke(composerImpl, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.O()
                }
                return Unit
            }
            8 -> {
                // The node is forwarded only when target.b.b(node.g) is false. In that case h gets
                // the index and the node first, and h_3.b receives Unit afterwards.
                val index = (p1 as Number).toInt()
                val node = p2 as P0.n_2
                if (!(target as I0.g1_2).b.b(node.g)) {
                    val receiver = extra as k0.d_2
                    receiver.h(index, node)
                    receiver.h_3.b(Unit)
                }
                return Unit
            }
            9 -> {
                // Returns true only when p1 equals target and p2 equals extra, comparing with ==.
                // Swapped arguments give true only if target and extra also equal each other.
                val first = p1 as Md.k_2
                val second = p2 as Md.k_2
                return first == (target as Md.b_2) && second == (extra as Md.b_2)
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                // W.b_2.j runs first with LaunchLambda(activity, 1). MainScreenContent then gets
                // the activity's app info, nav controller, view model and screen state, with extra
                // cast to F5.o_2 in third place.
                val activity = target as Mobile1001Activity
                W.b_2.j(LaunchLambda(activity, 1), composer)
                val navController = activity.navController
                val viewModel = activity.mainViewModel
                // The bound references call these methods on this same activity instance.
                // LaunchLambda(activity, 2) supplies the action callback.
                val askPermission = activity::askPushNotificationPermission
                val appInfo = activity.appInfo
                val openExternalApp = activity::openExternalApp
                val openRedirectionUrl = activity::openRedirectionUrl
                val playContent = activity::playContent
                val onAction = LaunchLambda(activity, 2)
                // appInfoStability is 0, so the flags come out as 0 or 0x9240, which is 0x9240.
                val appInfoStability = 0
                MainScreenContent(
                    appInfo, navController, extra as F5.o_2, viewModel, activity.screenState, onAction,
                    askPermission, openExternalApp, openRedirectionUrl, playContent, composer,
                    appInfoStability or 0x9240
                )
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                // target's state value is read on every call and passed to n2.q_2.i, together with
                // a content block made by e0.c_2.e from key 751145616 and PlaybackLambda(activity,
                // 0).
                val themeState = (target as W_2<*>).getValue() as u4.b_2
                val activity = extra as BitmovinPlayerActivity
                n2.q_2.i(themeState, e0.c_2.e(751145616, composer, PlaybackLambda(activity, 0)), composer, 48)
                return Unit
            }
            12 -> {
                // Header names are compared with ==, so the match is case-sensitive.
                // Transfer-Encoding sets target's flag, Upgrade throws sc.l before any value is
                // added, and transfer-encoding in lower case takes neither path.
                val name = p1 as String
                val values = p2 as List<*>
                if (name == "Transfer-Encoding") {
                    (target as kotlin.jvm.internal.Ref.BooleanRef).element = true
                } else if (name == "Upgrade") {
                    throw sc.l("Upgrade", "non-upgrading response")
                }
                // Every value, including those under Transfer-Encoding, is passed to m.f with the
                // name and true. A name with two values therefore causes two calls.
                for (value in values as List<String>) {
                    ((extra as sc.s_2) as oc.u_2).m.f(name, value, true)
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Flags are built from 49, and extra must be an e0.b_2 content block, passed after
                // target as u4.b_2.
                val flags = W.b_2.t(49)
                val content = extra as e0.b_2
                n2.q_2.i(target as u4.b_2, content, composer, flags)
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = W.b_2.t(73)
                m0.m_2.a(target as g5.l2_2, extra as L3.I_2, composer, flags)
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = W.b_2.t(1)
                val action = extra as kotlin.jvm.internal.Lambda<*>
                val header: @Composable () -> Unit = { SubscriptionHeader(target as String, action as wd.a_2) }
                (header as Function2<Composer, Int, Unit>).invoke(composer, flags)
                return Unit
            }
            16 -> {
                val urlBuilder = p1 as bc.G_2
                p2 as bc.G_2
                // OSN, YANGO and TOD each add their own svod/aggregation path. None throws
                // IllegalArgumentException before any headers are added. Any other provider adds
                // no path but still reaches addCustomHeaders.
                when (target as ContentProviderType) {
                    ContentProviderType.OSN -> Pa.l.k(urlBuilder, arrayOf("svod/aggregation/osn"))
                    ContentProviderType.YANGO -> Pa.l.k(urlBuilder, arrayOf("svod/aggregation/yango"))
                    ContentProviderType.TOD -> Pa.l.k(urlBuilder, arrayOf("svod/aggregation/tod"))
                    ContentProviderType.None -> throw IllegalArgumentException("Invalid content provider type")
                    else -> {}
                }
                // The custom headers go on extra, not on p1, so extra must be the request builder
                // matching this URL.
                AuthTokenRefresher.addCustomHeaders(extra as Xb.d_2)
                return Unit
            }
            17 -> {
                val urlBuilder = p1 as bc.G_2
                p2 as bc.G_2
                Pa.l.k(urlBuilder, arrayOf("svod/subscription"))
                // The body gets six named fields from the request, in this order: productId,
                // purchaseTime, purchaseToken, sourceId, signature, source. Then b() builds it and
                // it is stored in requestBuilder.d.
                val bodyBuilder = Q5.o_2(3)
                val request = extra as ActivateSubscriptionRequest
                Ma.i_2.N(bodyBuilder, "productId", request.productId)
                Ma.i_2.N(bodyBuilder, "purchaseTime", request.purchaseTime)
                Ma.i_2.N(bodyBuilder, "purchaseToken", request.purchaseToken)
                Ma.i_2.N(bodyBuilder, "sourceId", request.sourceId)
                Ma.i_2.N(bodyBuilder, "signature", request.signature)
                Ma.i_2.N(bodyBuilder, "source", request.source)
                val body = bodyBuilder.b()
                val requestBuilder = target as Xb.d_2
                requestBuilder.d = body
                // The kf.A_2 type is taken with typeOf and also passed through Dd.I_2.F. Both
                // forms go to h.d_2.y together with the KClass, the Java class and the same
                // builder, before the headers are added last.
                val bodyType = kotlin.jvm.internal.Reflection.typeOf(kf.A_2::class.java)
                val reflectType = Dd.I_2.F(bodyType)
                h.d_2.y(kf.A_2::class, kf.A_2::class.java, reflectType, bodyType, requestBuilder)
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
                return Unit
            }
            18 -> {
                val urlBuilder = p1 as bc.G_2
                p2 as bc.G_2
                // extra's localeCode is passed with the name locale to urlBuilder.j.m before the
                // favorites path is appended. Headers go on target, which is a different object
                // from p1.
                urlBuilder.j.m("locale", (extra as UserApi).localeCode)
                Pa.l.k(urlBuilder, arrayOf("svod/accounts/favorites"))
                AuthTokenRefresher.addCustomHeaders(target as Xb.d_2)
                return Unit
            }
            19 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = W.b_2.t(1)
                // target is the modifier and extra the option callback given to
                // SubscriptionOptions, which is invoked with flags from W.b_2.t(1).
                val options: @Composable () -> Unit = { SubscriptionOptions(target as Modifier, extra as wd.k_2<SubscriptionOption, Unit>) }
                (options as Function2<Composer, Int, Unit>).invoke(composer, flags)
                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // target's own a is called with extra as its x.a_2 state, so here target, not a
                // top-level function, performs the emission.
                val flags = W.b_2.t(1)
                (target as x.f_2).a(extra as x.a_2, composer, flags)
                return Unit
            }
            21 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Flags come from 385 rather than 1, and extra must be an e0.b_2 content block
                // passed after target as x.a_2.
                val flags = W.b_2.t(385)
                val content = extra as e0.b_2
                x.l.a(target as x.a_2, content, composer, flags)
                return Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                val shouldCompose = (changedFlags and 3) != 2
                val composerImpl = composer as W.o_2
                // Same L test as kind 7. When it passes, x.l.a gets the state, a content block
                // from e0.c_2.e with key 1156688164 that captures insets and state in Bf.j_2(22,
                // ...), and 384.
                if (composerImpl.L(changedFlags and 1, shouldCompose)) {
                    val insets = extra as C.W_2
                    val state = target as x.a_2
                    x.l.a(state, e0.c_2.e(1156688164, composerImpl, Bf.j_2(22, insets, state)), composerImpl, 384)
                } else {
                    composerImpl.O()
                }
                return Unit
            }
            23 -> {
                val change = p1 as B0.v_2
                // The offset is the a field of p2. Ja.n_2.y is applied to target and the change
                // first.
                val offset = (p2 as o0.b_2).a
                Ja.n_2.y(target as C0.e_2, change)
                val events = (extra as y.K_2).g
                // Only when extra's g is non-null does it receive a y.s_2 built from the offset;
                // otherwise the offset is dropped.
                if (events != null) {
                    events.b(y.s_2(offset))
                }
                return Unit
            }
            24 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipping = composer as W.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                // Draws the no-subscription screen as one column: a message block, a benefits
                // list, the learn-more button, a divider and the voucher row. spacing (16) is the
                // column gap, the benefits gap and the value for the button shape. rowSpacing (12)
                // is the gap inside each benefit row. Both also go to a_2.l on the scroll
                // modifier.
                val scrollModifier = n2.j_2.j(androidx.compose.foundation.layout.d_2.c, n2.j_2.i(composer))
                val spacing = 16f
                val rowSpacing = 12f
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(scrollModifier, spacing, rowSpacing)
                val columnArrangement = C.k_2.g(spacing)
                val startAlignment = i0.c_2.m
                val columnPolicy = C.x_2.a(columnArrangement, startAlignment, composer, 6)
                val composerImpl = composer as W.o_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.c(composer, paddedModifier)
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
                W.b_2.r(composer, localMap, setLocals)
                val setKeyHash = H0.h_2.i
                if (composerImpl.O || composerImpl.I() != compoundKey) {
                    D_2.s(compoundKey, composerImpl, compoundKey, setKeyHash)
                }
                val setModifier = H0.h_2.c
                W.b_2.r(composer, materialized, setModifier)

                // Message and subtitle
                val messagePolicy = C.x_2.a(C.k_2.g(8f), startAlignment, composer, 6)
                // The message block is a nested column with an 8f gap. It holds the
                // noActiveSubscriptionMessage text at size 16, line height 24 and weight W0.s_2.d,
                // then the subtitle at size 14 and line height 20, and is closed by the q(true)
                // after the subtitle.
                val messageKey = composerImpl.P
                val messageLocalMap = composerImpl.m()
                val messageModifier = i0.a_2.c(composer, base)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.b_2.r(composer, messagePolicy, setMeasurePolicy)
                W.b_2.r(composer, messageLocalMap, setLocals)
                if (composerImpl.O || composerImpl.I() != messageKey) {
                    D_2.s(messageKey, composerImpl, messageKey, setKeyHash)
                }
                W.b_2.r(composer, messageModifier, setModifier)
                val message = t4.d_2.d(R.string.noActiveSubscriptionMessage, 0, composer)
                val typographyLocal = U2_2.b
                val themeComposer = composer as W.o_2
                // Typography is read from U2_2.b without a U/q pair, while each colors read keeps
                // its -1647318738 pair.
                val messageStyle = (themeComposer.k(typographyLocal) as T2_2).i
                themeComposer.U(-1647318738)
                val colorsLocal = LocalAppColors
                val messageColors = themeComposer.k(colorsLocal) as AppColors
                themeComposer.q(false)
                S2_2.b(
                    message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    K_2.a(
                        messageStyle, messageColors.textPrimary, nh.g_2.A(16), W0.s_2.d, null, 0L, null, 0, 0,
                        nh.g_2.A(24), null, null, 16646136
                    ), composer, 0, 0, 65534
                )
                val subtitle = t4.d_2.d(R.string.accessSubtitlePremiumContent, 0, composer)
                val subtitleStyle = (themeComposer.k(typographyLocal) as T2_2).i
                themeComposer.U(-1647318738)
                val subtitleColors = themeComposer.k(colorsLocal) as AppColors
                themeComposer.q(false)
                S2_2.b(
                    subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    K_2.a(
                        subtitleStyle, subtitleColors.textPrimary, nh.g_2.A(14), W0.s_2.b, null, 0L, null, 0, 0,
                        nh.g_2.A(20), null, null, 16646136
                    ), composer, 0, 0, 65534
                )
                composerImpl.q(true)

                // Benefits list
                val benefitsModifier = nh.g_2.O(base, "d2c_no_subscription_benefits")
                // The benefits column uses a 16 gap and is tagged d2c_no_subscription_benefits.
                // Inside it, group 1567603900 wraps the loop, so an empty subscriptionBenefits
                // list still leaves the tagged column and one empty group.
                val benefitsPolicy = C.x_2.a(C.k_2.g(spacing), startAlignment, composer, 6)
                val benefitsKey = composerImpl.P
                val benefitsLocalMap = composerImpl.m()
                val benefitsMaterialized = i0.a_2.c(composer, benefitsModifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.b_2.r(composer, benefitsPolicy, setMeasurePolicy)
                W.b_2.r(composer, benefitsLocalMap, setLocals)
                if (composerImpl.O || composerImpl.I() != benefitsKey) {
                    D_2.s(benefitsKey, composerImpl, benefitsKey, setKeyHash)
                }
                W.b_2.r(composer, benefitsMaterialized, setModifier)
                composerImpl.U(1567603900)
                for (benefit in subscriptionBenefits as List<SubscriptionBenefit>) {
                    // Each benefit becomes a row with a 12 gap, centered by i0.c_2.k. The row
                    // holds a 24-size icon from iconRes tinted with the accent color, then text
                    // from textRes at size 14 and line height 20. The row's Y() is closed by
                    // q(true) in the same iteration.
                    val rowPolicy = h0_2.a(C.k_2.g(rowSpacing), i0.c_2.k, composer, 54)
                    val rowKey = composerImpl.P
                    val rowLocalMap = composerImpl.m()
                    val rowModifier = i0.a_2.c(composer, base)
                    val rowFactory = H0.h_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.i0()
                    }
                    W.b_2.r(composer, rowPolicy, H0.h_2.f)
                    W.b_2.r(composer, rowLocalMap, H0.h_2.e)
                    val rowKeyHash = H0.h_2.i
                    if (composerImpl.O || composerImpl.I() != rowKey) {
                        D_2.s(rowKey, composerImpl, rowKey, rowKeyHash)
                    }
                    W.b_2.r(composer, rowModifier, H0.h_2.c)
                    val icon = Sa.f_2.Z(benefit.iconRes, 0, composer)
                    val iconModifier = androidx.compose.foundation.layout.d_2.k(base, 24f)
                    themeComposer.U(-1647318738)
                    val benefitColorsLocal = LocalAppColors
                    val iconColors = themeComposer.k(benefitColorsLocal) as AppColors
                    themeComposer.q(false)
                    N0_2.a(icon, null, iconModifier, iconColors.accent, composer, 440, 0)
                    val benefitText = t4.d_2.d(benefit.textRes, 0, composer)
                    val benefitStyle = (themeComposer.k(U2_2.b) as T2_2).i
                    themeComposer.U(-1647318738)
                    val textColors = themeComposer.k(benefitColorsLocal) as AppColors
                    themeComposer.q(false)
                    S2_2.b(
                        benefitText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        K_2.a(
                            benefitStyle, textColors.textPrimary, nh.g_2.A(14), W0.s_2.b, null, 0L, null, 0, 0,
                            nh.g_2.A(20), null, null, 16646136
                        ), composer, 0, 0, 65534
                    )
                    composerImpl.q(true)
                }
                // q(false) closes group 1567603900 and q(true) closes the benefits column.
                composerImpl.q(false)
                composerImpl.q(true)

                // Learn more button
                val learnMoreModifier = nh.g_2.O(
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f),
                        48f
                    ),
                    "d2c_no_subscription_learn_more"
                )
                // The learn-more button fills the width at height 48 with the tag
                // d2c_no_subscription_learn_more. Its colors are accent for the container and
                // onAccent for the content, each read in its own colors group, and all three
                // elevation values are 0.
                val buttonShape = K.g_2.a(spacing)
                themeComposer.U(-1647318738)
                val buttonColorsLocal = LocalAppColors
                val containerColors = themeComposer.k(buttonColorsLocal) as AppColors
                themeComposer.q(false)
                val containerColor = containerColors.accent
                themeComposer.U(-1647318738)
                val contentColors = themeComposer.k(buttonColorsLocal) as AppColors
                themeComposer.q(false)
                val buttonColors = Q.O_2.a(containerColor, contentColors.onAccent, 0L, 0L, composer, 0, 12)
                val noElevation = 0f
                val buttonElevation = Q.O_2.b(noElevation, noElevation, noElevation, composer, 438, 24)
                val learnMoreLabel = NoSubscriptionSingletons.learnMoreLabel
                // target, stored as Lambda by the kind 24 constructor, is cast back to wd.a_2 as
                // the button action. NoSubscriptionSingletons.learnMoreLabel supplies the label
                // content.
                nh.g_2.a(
                    (target as kotlin.jvm.internal.Lambda<*>) as wd.a_2, learnMoreModifier, false, buttonElevation,
                    buttonShape, null, buttonColors, null, learnMoreLabel, composer, 805306368, 332
                )
                Kg.n_2.b(0, 1, composer, null)
                // A full-width divider of thickness 1 in the divider color follows the button,
                // after Kg.n_2.b.
                val dividerModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                themeComposer.U(-1647318738)
                val dividerColors = themeComposer.k(buttonColorsLocal) as AppColors
                themeComposer.q(false)
                n0_2.c(dividerModifier, 1f, dividerColors.divider, composer, 54, 0)

                // Voucher section
                val voucherTitle = t4.d_2.d(R.string.voucher, 0, composer)
                val noVoucher = t4.d_2.d(R.string.noVoucher, 0, composer)
                val redeemVoucher = t4.d_2.d(R.string.redeemVoucher, 0, composer)
                val voucherModifier = nh.g_2.O(base, "d2c_no_subscription_redeem_voucher")
                // extra, stored as Lambda, is cast back to wd.a_2 and handed to Sa.f_2.n with true
                // and the tag d2c_no_subscription_redeem_voucher.
                Sa.f_2.n(
                    null, voucherTitle, noVoucher, true, (extra as kotlin.jvm.internal.Lambda<*>) as wd.a_2, redeemVoucher,
                    voucherModifier, composer, 3072, 65
                )
                // Closes the outer column opened at the start of this branch, so every group and
                // node of kind 24 is balanced before returning.
                composerImpl.q(true)
                return Unit
            }
            // Kind 25 lives in renderSubscriptions: target must be a SubscriptionScreenState and
            // extra an ActionLambda.
            25 -> return renderSubscriptions(p1, p2)
            else -> {
                // Any kind not listed above lands here, for example 26 or -1. target is cast to
                // tf.f_2 and extra to yf.w_2, and the call throws if they do not match.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = W.b_2.t(1)
                me.s_2.a(target as tf.f_2, extra as yf.w_2, composer, flags)
                return Unit
            }
        }
    }
}
