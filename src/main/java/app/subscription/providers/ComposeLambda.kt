/*
 * Packs one of many composable calls into a single Function2<Composer, Int, Unit>: caseId picks
 * the target function, and the three Any? slots first, second and third hold its arguments, which
 * invoke casts back to the types each target expects. The secondary constructors fix caseId and
 * put their parameters into the slots, sometimes out of order. The matching branch of invoke reads
 * them back in the order the callee needs, so a constructor and its branch must be changed
 * together. All fields are read-only vals set at construction, and changedFlags is forwarded to
 * the callee on each invocation.
 */
package app.subscription.providers

import C.W_2
import Q.h
import W.*
import e0.e
import i0.a
import C.x_2
import F0.i0_2
import F0.l0_2
import I0.y0_2
import L.E0_2
import Q.S2_2
import Q.T2_2
import Q.U2_2
import actions.ActionStripItemConfig
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Season
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.mika.Maintenance
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import auth.AuthModalViews
import authmodal.AuthModal
import authmodal.AuthModalState
import catalog.AddToList
import catalog.SearchSuggestionsScreen
import common.CommonUi
import dialogs.MessageDialogs
import home.HomeSection
import homedata.HomeSectionModel
import homestate.HomeSectionState
import i0.p
import kotlin.jvm.internal.Lambda
import language.ArrowConstraints
import launch.IntentHandler
import launchmodel.LaunchViewModel
import launchstate.LaunchState
import lists.ListControls
import maintenance.HeaderAndList
import pager.PagerControls
import password.PlayerSettingsPasswordKt
import promotion.PromotionActions
import promotion.PromotionState
import promotion.PromotionViews
import s.D_2
import s.N_2
import seasons.SeasonViews
import settings.SettingsActions
import settings.SettingsRows
import settings.SettingsScreen
import settings.SettingsState
import support.SupportActions
import tv.app1001.android.R
import widgets.DirectionalButtons
import widgets.SubscriptionItems

/**
 * The primary constructor takes caseId directly, and any value outside 0..25 falls to the
 * SubscriptionItem branch; a slot of the wrong type fails only at its cast inside invoke.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    val changedFlags: Int,
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // The second int is not stored.
    constructor(
        state: PromotionState,
        actions: PromotionActions,
        content: e0.b_2,
        unused: Int,
        changedFlags: Int,
    ) : this(changedFlags, 12, state, actions, content)

    /**
     * Case 13 keeps modifier, asset and onAction in slot order, and the trailing int is dropped.
     */
    constructor(
        modifier: Modifier,
        asset: Asset,
        onAction: (Any?) -> Unit,
        changedFlags: Int,
        unused: Int,
    ) : this(changedFlags, 13, modifier, asset, onAction)

    /**
     * Case 17 stores onClick first and text second, and invoke swaps them back so PasswordPrompt
     * receives text, onClick, modifier.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: p,
        changedFlags: Int,
    ) : this(changedFlags, 17, onClick, text, modifier)

    /**
     * Case 21 stores onClick, text, item, and invoke calls x.l.b with second, third, first, which
     * gives text, item, onClick again.
     */
    constructor(
        text: String,
        item: x.a_2,
        onClick: () -> Unit,
        changedFlags: Int,
    ) : this(changedFlags, 21, onClick, text, item)

    /**
     * Case 7 stores secondAction, items, firstAction, and invoke passes second, third, first, so
     * PagerDots gets items, firstAction, secondAction in the constructor's order.
     */
    constructor(
        items: List<*>,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        changedFlags: Int,
    ) : this(changedFlags, 7, secondAction, items, firstAction)

    // Case 25 stores its three callbacks in a rotated order.
    constructor(
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        changedFlags: Int,
        caseId: Int,
    ) : this(
        changedFlags,
        caseId,
        if (caseId == 25) secondAction else firstAction,
        if (caseId == 25) thirdAction else secondAction,
        if (caseId == 25) firstAction else thirdAction,
    )

    /**
     * Case 22 keeps item, onClick, padding in slot order, matching the x.l.c call.
     */
    constructor(
        item: x.e_2,
        onClick: () -> Unit,
        padding: W_2,
        changedFlags: Int,
    ) : this(changedFlags, 22, item, onClick, padding)

    /**
     * Case 20 keeps listState, onClick, padding in slot order, and invoke puts p.a before the
     * padding, so padding is the fourth argument.
     */
    constructor(
        listState: x.k_2,
        onClick: () -> Unit,
        padding: W_2,
        changedFlags: Int,
    ) : this(changedFlags, 20, listState, onClick, padding)

    /**
     * The changed argument is read only by case 18, and every other case forwards the stored
     * changedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Most branches pass W.b_2.t(changedFlags or 1), but cases 3, 12, 13 and 15 build their
        // flags differently.
        when (caseId) {
            0 -> CommonUi.ActionButtons(
                first as () -> Unit,
                second as () -> Unit,
                third as () -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            1 -> DirectionalButtons.DirectionalButton(
                first as () -> Unit,
                second as f1.m_2,
                third as Modifier,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            2 -> i0_2.b(
                first as l0_2,
                second as Modifier,
                third as Function2<Any?, Any?, Any?>,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            // Here changedFlags or 1 goes to the callee without W.b_2.t, and first is passed
            // without a cast.
            3 -> G5.m_2.a(
                first,
                second as Modifier,
                third as F0.j_2,
                composer,
                changedFlags or 1,
            )

            4 -> MessageDialogs.MessageDialog(
                first as String,
                second as String,
                third as () -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            5 -> SettingsScreen.SettingsContent(
                first as SettingsState,
                second as Modifier,
                third as SettingsActions,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            6 -> SettingsRows.SettingsRow(
                first as String,
                second as () -> Unit,
                third as (Any?) -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            7 -> PagerControls.PagerDots(
                second as List<Any?>,
                third as () -> Unit,
                first as () -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            8 -> {
                val keys = second as Array<Any?>
                // A fresh copy of the stored array is passed, so the callee never gets the array
                // object held in second.
                val keysCopy = keys.copyOf()
                (first as E0_2).b(
                    keysCopy,
                    third as (Any?) -> Unit,
                    composer,
                    W.b_2.t(changedFlags or 1),
                )
            }

            9 -> AuthModalViews.AuthModalContent(
                first as AuthModalState,
                second as AuthModal,
                third as Modifier,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            10 -> v6.a_2.f(
                first as P.j_2,
                second as i0.f_2,
                third as e0.b_2,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            11 -> SeasonViews.SeasonSelector(
                first as Season,
                second as List<Any?>,
                third as (Any?) -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            // W.b_2.t gets a fixed 385 here, and changedFlags follows the composer as a separate
            // argument.
            12 -> PromotionViews.PromotionOptions(
                first as PromotionState,
                second as PromotionActions,
                third as e0.b_2,
                composer,
                W.b_2.t(385),
                changedFlags,
            )

            // changedFlags is passed raw before the composer, followed by W.b_2.t(71).
            13 -> AddToList.AddToListButton(
                first as Modifier,
                second as Asset,
                third as (Any?) -> Unit,
                changedFlags,
                composer,
                W.b_2.t(71),
            )

            14 -> SearchSuggestionsScreen.SuggestionsRow(
                first as Container,
                second as (Any?) -> Unit,
                third as String,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            // Unlike the other cases, the low bit is set after W.b_2.t rather than before it, and
            // second and third go through uncast.
            15 -> (first as e0.b_2).e(
                second,
                third,
                composer,
                W.b_2.t(changedFlags) or 1,
            )

            16 -> androidx.compose.ui.viewinterop.a_2.a(
                first as (Any?) -> Any?,
                second as Modifier,
                third as (Any?) -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            17 -> PlayerSettingsPasswordKt.PasswordPrompt(
                second as String,
                first as () -> Unit,
                third as p,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            // For example, changed = 6 gives 6 and 0xb = 2, and 2 xor 2 = 0, so y() decides
            // whether to skip. changed = 4 gives 0, which becomes 2 after the xor, so the body
            // always runs.
            18 -> {
                // Skip when the changed bits report nothing new and the composer allows skipping.
                if (((changed and 0xb) xor 2) == 0 && (composer as W.o_2).y()) {
                    composer.O()
                } else {
                    // first must be a k1.m_2; its a collection is emptied and its c counter is
                    // reset to 0 before refs are taken, so each run starts from the same state.
                    val layoutState = first as k1.m_2
                    layoutState.a.clear()
                    layoutState.c = 0
                    val composerImpl = composer as W.o_2
                    composerImpl.U(213326493)
                    var helper = layoutState.b
                    // The helper is built once with T3.b_2 and cached in layoutState.b, so later
                    // runs reuse it.
                    if (helper == null) {
                        helper = T3.b_2(layoutState)
                        layoutState.b = helper
                    }
                    val refs = helper.a as k1.m_2
                    // Two refs are drawn in order: the first constrains the text row and the
                    // second constrains the arrow image.
                    val rowRef = refs.a()
                    val arrowRef = refs.a()
                    composerImpl.U(-1794227948)
                    val arrowRefChanged = composerImpl.g(arrowRef)
                    var remembered = composerImpl.I()
                    // The constraint block is rebuilt only when g reports that arrowRef changed or
                    // I() returns the W.k_2.a marker, and f0 stores the new block; otherwise the
                    // remembered one is reused.
                    if (arrowRefChanged || remembered === W.k_2.a) {
                        remembered = N_2(arrowRef, 7)
                        composerImpl.f0(remembered)
                    }
                    val constrainBlock = remembered as (Any?) -> Unit
                    composerImpl.q(false)
                    val rowModifier = k1.l(rowRef, constrainBlock)
                    val measurePolicy = x_2.a(C.k_2.c, i0.c_2.m, composerImpl, 0)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val modifier = i0.a_2.c(composerImpl, rowModifier)
                    val factory = H0.h_2.b
                    composerImpl.Y()
                    // When composerImpl.O is true the node is created through factory, and
                    // otherwise i0 is called instead.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    W.b_2.r(composerImpl, measurePolicy, H0.h_2.f)
                    W.b_2.r(composerImpl, localMap, H0.h_2.e)
                    val setCompositeKeyHash = H0.h_2.i
                    // The composite key hash is written only while composerImpl.O is true or when
                    // the value read from I() differs from it.
                    if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                        D_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    W.b_2.r(composerImpl, modifier, H0.h_2.c)
                    val languageLabel = t4.d_2.d(R.string.language, 0, composerImpl)
                    val typographyLocal = U2_2.b
                    S2_2.b(
                        languageLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.k(typographyLocal) as T2_2).h, composerImpl, 0, 0, 65534,
                    )
                    val textStyle = (composerImpl.k(typographyLocal) as T2_2).h
                    // The value text receives only the bits of changedFlags under 0xe, while the
                    // label text gets 0.
                    val textFlags = changedFlags and 0xe
                    S2_2.b(
                        third as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, textFlags, 0, 65534,
                    )
                    composerImpl.q(true)
                    val arrowConstraints = ArrowConstraints.INSTANCE
                    val arrowModifier = k1.l(arrowRef, arrowConstraints)
                    // The arrow drawable follows the layout direction: arrow_right when the y0_2.n
                    // local reads Ltr, arrow_left otherwise.
                    n.d_2.c(
                        CommonUi.loadPainter(
                            if (composerImpl.k(y0_2.n) == f1.m_2.Ltr) R.drawable.arrow_right else R.drawable.arrow_left,
                            0,
                            composerImpl,
                        ),
                        null, arrowModifier, null, null, 0.0f, null, composerImpl, 56, 120,
                    )
                    composerImpl.q(false)
                }
            }

            19 -> (first as HomeSection).Content(
                second as HomeSectionModel,
                third as HomeSectionState,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            20 -> ListControls.ScrollHeader(
                first as x.k_2,
                second as () -> Unit,
                p.a,
                third as W_2,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            21 -> x.l.b(
                second as String,
                third as x.a_2,
                first as () -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            22 -> x.l.c(
                first as x.e_2,
                second as () -> Unit,
                third as W_2,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            23 -> IntentHandler.HandleIntent(
                first as Intent,
                second as LaunchState,
                third as LaunchViewModel,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            24 -> HeaderAndList.MaintenanceContent(
                first as Maintenance,
                second as ActionStripItemConfig,
                third as String,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            // For example, constructed with (a, b, c, flags, 25), the slots hold first = b, second
            // = c, third = a, so passing third, first, second hands SupportButtons a, b, c. Any
            // other caseId given to that constructor keeps the callbacks in their given order.
            25 -> SupportActions.SupportButtons(
                third as () -> Unit,
                first as () -> Unit,
                second as () -> Unit,
                composer,
                W.b_2.t(changedFlags or 1),
            )

            else -> SubscriptionItems.SubscriptionItem(
                first as SubscriptionLatestItem,
                second as Map<Any?, Any?>,
                third as Function3<Any?, Any?, Any?, Any?>,
                composer,
                W.b_2.t(changedFlags or 1),
            )
        }
    }
}
