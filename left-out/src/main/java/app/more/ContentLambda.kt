/*
 * Runs one of five composable bodies behind a single Function2<Composer, Int, Unit>, and kind
 * selects which one. Each public constructor fixes kind at a value from 0 to 4 and stores its
 * arguments in the seven untyped slots first to seventh, not always in parameter order. invoke
 * casts the slots back by position, so each constructor and its branch must agree slot by slot.
 * Kind 0 forwards to MoreScreen, kind 1 draws a rounded sheet panel, kind 2 emits a column layout
 * node with an optional box before its content, kind 3 wraps a screen scaffold and kind 4 builds
 * remembered page actions. Remembered values are rebuilt only when the composer reports a changed
 * input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.more

import accessibility.AccessibilityModifiers
import actions.ControllerAction
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.activation.events.ActivationViewModel
import app.activation.events.CategoryNavAction
import app1001.common.domain.model.consent.ConsentUserResponse
import composables.ComposableBlock
import composables.ComposableBlocks
import controllers.PageController
import dismiss.DismissAction
import dispatch.EventDispatcher
import filters.FilterSettings
import graphics.LayerBlock
import insets.InsetsBlock
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.EdgeInsets
import layout.LayoutDefaults
import layout.SheetSemanticsAction
import material.SheetStateHolder
import material.SheetSurfaces
import navigation.AppNavigator
import pages.PageComposables
import profiles.ProfileInfo
import resources.ComposeResources
import routing.RouteController
import scaffold.ScaffoldComposables
import scope.CoroutineScopeHolder
import screens.DetailFunctionRef
import screens.ScreenHandlers
import screens.ScreenItem
import screens.ScreenOptions
import shapes.CornerShapes
import sheet.SheetContent
import state.ScreenStateHolder
import support.ComposeSupport
import theme.ThemeLocals
import toggles.ToggleAction
import tv.app1001.android.R
import ui.Alignments
import ui.ModifierSupport

/**
 * Only the constructors below can set kind and the slot layout, and every one of them passes a
 * value for all seven slots. A slot can still hold null when the argument itself is null, as
 * optionalContent may be.
 */
class ContentLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 1 stores sheetState in first and scope in second, the reverse of the parameter order.
     * The texts and callbacks then alternate through fourth to seventh, each callback before its
     * text.
     */
    constructor(
        scope: CoroutineScopeHolder,
        sheetState: SheetStateHolder,
        response: ConsentUserResponse,
        firstText: String,
        secondText: String,
        onFirst: (Any?) -> Any?,
        onSecond: (Any?) -> Any?,
    ) : this(1, sheetState, scope, response, onFirst, firstText, onSecond, secondText)

    /**
     * Kind 3 puts item and otherItem in third and fifth, with onFirst between them in fourth and
     * onSecond in sixth.
     */
    constructor(
        navigator: AppNavigator,
        onBack: () -> Any?,
        item: ScreenItem,
        otherItem: ScreenItem,
        onFirst: (Any?) -> Any?,
        onSecond: (Any?) -> Any?,
        handlers: ScreenHandlers,
    ) : this(3, navigator, onBack, item, onFirst, otherItem, onSecond, handlers)

    /**
     * Kind 4 keeps parameter order, so slot n holds the nth argument.
     */
    constructor(
        screenState: ScreenStateHolder,
        routeController: RouteController,
        filterSettings: FilterSettings,
        pageController: PageController,
        toggleState: MutableState<Any?>,
        viewModel: ActivationViewModel,
        dispatcher: EventDispatcher,
    ) : this(4, screenState, routeController, filterSettings, pageController, toggleState, viewModel, dispatcher)

    /**
     * Kind 2 also keeps parameter order. optionalContent may be null, and in that case invoke
     * emits no box and only the content.
     */
    constructor(
        insetsProvider: (Composer, Int) -> Any?,
        animation: State<*>,
        optionalContent: ComposableBlock?,
        sheetState: SheetStateHolder,
        onDismiss: () -> Any?,
        scope: CoroutineScopeHolder,
        content: ComposableBlock,
    ) : this(2, insetsProvider, animation, optionalContent, sheetState, onDismiss, scope, content)

    /**
     * Kind 0 stores secondAction in sixth and options in seventh, swapping their parameter order.
     * flags is not kept in any slot.
     */
    constructor(
        detail: DetailFunctionRef,
        profile: ProfileInfo,
        items: ArrayList<*>,
        onSelect: (Any?) -> Any?,
        firstAction: CategoryNavAction,
        options: ScreenOptions,
        secondAction: CategoryNavAction,
        flags: Int,
    ) : this(0, detail, profile, items, onSelect, firstAction, secondAction, options)

    /**
     * Dispatches on kind, and any value other than 0 to 3 takes the kind 4 branch. A slot holding
     * a value of another type than its branch expects fails at its cast.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sentinel that rememberedValue returns for a slot with nothing stored yet. The branches
        // below use it to detect the first composition.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // Kind 0 never checks for skipping. It ignores changed and hands MoreScreen a
                // fixed flag value passed through updateChangedFlags.
                val changedFlags = updateChangedFlags(2130433)
                // The arguments are read seventh before sixth, which matches how the kind 0
                // constructor stored options and secondAction.
                MoreScreenComposables.MoreScreen(
                    first as DetailFunctionRef,
                    second as ProfileInfo,
                    third as ArrayList<*>,
                    fourth as (Any?) -> Any?,
                    fifth as CategoryNavAction,
                    seventh as ScreenOptions,
                    sixth as CategoryNavAction,
                    composer,
                    changedFlags,
                )
            }
            1 -> {
                // Nothing to recompose: skip the rest of the group.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The dismiss action built below is created anew on every run of this branch
                // rather than remembered. It combines the scope, the sheet state and the first
                // callback.
                val scope = second as CoroutineScopeHolder
                val onFirst = fourth as (Any?) -> Any?
                val sheetState = first as SheetStateHolder
                val dismissAction = DismissAction(scope, 8, sheetState, onFirst)
                val shape = CornerShapes.rounded(24)
                // Reading the colors local inside its own replaceable group keeps the read in a
                // separate group of the slot table.
                composer.startReplaceableGroup(-1647318738)
                val colors = composer.consume(ThemeLocals.LocalColors)
                composer.endReplaceableGroup()
                val color = colors.backgroundColor()
                // The remaining slots are read only to build the SheetContent block. That block is
                // wrapped by ComposableBlocks.remember under a fixed key and passed to the panel
                // together with the trailing flag integers.
                val secondText = seventh as String
                val response = third as ConsentUserResponse
                val firstText = fifth as String
                val onSecond = sixth as (Any?) -> Any?
                SheetSurfaces.Panel(
                    dismissAction, null, sheetState, 0.0f, shape, color, 0L, 0.0f, 0L, null, null, null,
                    ComposableBlocks.remember(
                        102033502,
                        composer,
                        SheetContent(scope, sheetState, response, firstText, secondText, onSecond, onFirst),
                    ),
                    composer, 0, 384, 4042,
                )
            }
            2 -> {
                // Unlike the other branches, kind 2 masks changed with 3 instead of 0xb before
                // deciding whether to skip.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
                // The insets come from calling the first slot with this composer, so that provider
                // runs on every pass through this branch and must return EdgeInsets.
                val insets = (first as Function2<Composer, Int, Any?>).invoke(composer, 0) as EdgeInsets
                val sides = LayoutDefaults.sides
                val insetsModifier = ModifierSupport.transform(modifier, InsetsBlock(insets, 2))
                val animation = second as State<*>
                val animationChanged = composer.changedInstance(animation)
                // changedInstance compares by identity. A new value inside the same State object
                // therefore does not rebuild the layer block.
                var layerBlock = composer.rememberedValue()
                // The layer block is rebuilt only when a different State<*> instance arrives.
                if (animationChanged || layerBlock == empty) {
                    layerBlock = LayerBlock(animation, 28)
                    composer.updateRememberedValue(layerBlock)
                }
                val layerModifier = androidx.compose.ui.graphics.a_2.a(insetsModifier, layerBlock as (Any?) -> Any?)

                // Column node holding the optional block and the content.
                val columnPolicy = ColumnPolicies.measurePolicy(
                    Arrangements.topArrangement,
                    Alignments.columnAlignment,
                    composer,
                    0,
                )
                // Key hash and composition locals are captured before the node starts, so they
                // describe this call site.
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ModifierSupport.materialize(composer, layerModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                // On first insertion the node is created. On later passes the existing node is
                // reused, and the Updater sets below apply a value only when it differs from the
                // stored one.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // hash, so an unchanged call site does no extra update.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeSupport.applyKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                val columnScope = ColumnContentScope.instance
                // The optional part lives in its own replaceable group. Adding or removing
                // optionalContent then replaces one group without shifting the slots of the
                // content emitted after it.
                composer.startReplaceableGroup(-1636564008)
                val optionalContent = third as ComposableBlock?
                if (optionalContent != null) {
                    // The three label strings are loaded on every pass and fed into the semantics
                    // block, so a change in any of them rebuilds that block.
                    val collapseText = ComposeResources.string(composer, R.string.m3c_bottom_sheet_collapse_description)
                    val dismissText = ComposeResources.string(composer, R.string.m3c_bottom_sheet_dismiss_description)
                    val expandText = ComposeResources.string(composer, R.string.m3c_bottom_sheet_expand_description)
                    val handleAlignment = Alignments.handleAlignment
                    val element = HorizontalAlignElement(handleAlignment)
                    val sheetState = fourth as SheetStateHolder
                    // The non-short-circuit or makes every changed call run on each pass, so the
                    // composer reads the same number of slots every time. With || a true result
                    // would skip the later checks and misalign their slots.
                    val stateChanged = composer.changed(sheetState) or composer.changed(dismissText)
                    val onDismiss = fifth as () -> Any?
                    val dismissChanged = stateChanged or composer.changed(onDismiss) or composer.changed(expandText)
                    val scope = sixth as CoroutineScopeHolder
                    val anyChanged = dismissChanged or composer.changedInstance(scope) or composer.changed(collapseText)
                    var semanticsBlock = composer.rememberedValue()
                    // Rebuilt on first composition or when any of its six inputs changes:
                    // sheetState, the three labels, onDismiss, and scope, which is compared by
                    // identity.
                    if (anyChanged || semanticsBlock == empty) {
                        semanticsBlock = SheetSemanticsAction(
                            sheetState,
                            dismissText,
                            expandText,
                            collapseText,
                            onDismiss,
                            scope,
                            2,
                        )
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // The box modifier couples the horizontal handle alignment with the remembered
                    // semantics block. That block carries the expand, collapse and dismiss labels.
                    val describedModifier = AccessibilityModifiers.describe(
                        element,
                        true,
                        semanticsBlock as (Any?) -> Any?,
                    )

                    // Box node around the optional block.
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = ModifierSupport.materialize(composer, describedModifier)
                    // The box node follows the same create-or-reuse steps as the column and shares
                    // its factory and setters. It must be closed by its own endNode before the
                    // column is closed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeSupport.applyKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    optionalContent.invoke(composer, 0)
                    // Closing the box here makes the content below a sibling inside the column
                    // rather than a child of the box.
                    composer.endNode()
                }
                composer.endReplaceableGroup()
                (seventh as ComposableBlock).invoke(columnScope, composer, 6)
                // The content slot was invoked with the column's scope just before this point, so
                // whatever it emits follows the optional box inside the column node closed here.
                composer.endNode()
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ComposeResources.prepare(composer, 6)
                val fill = androidx.compose.foundation.layout.d_2.c
                val otherItem = fifth as ScreenItem
                val item = third as ScreenItem
                val handlers = seventh as ScreenHandlers
                val navigator = first as AppNavigator
                // All seven slots go into one SheetContent, which is remembered under a fixed key
                // and passed as the scaffold's content. The scaffold itself receives fill first
                // and null or zero values for its other parameters.
                val onBack = second as () -> Any?
                val onFirst = fourth as (Any?) -> Any?
                val onSecond = sixth as (Any?) -> Any?
                ScaffoldComposables.ScreenScaffold(
                    fill, null, null, null, null, null, 0, null, 0.0f, 0L, 0L, 0L, 0L,
                    ComposableBlocks.remember(
                        1560362587,
                        composer,
                        SheetContent(navigator, onBack, item, otherItem, onFirst, onSecond, handlers),
                    ),
                    composer, 6, 32766,
                )
            }
            else -> {
                // This branch is reached for kind 4 and for any other value outside 0 to 3.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each action is remembered inside its own replaceable group with a fixed key,
                // which keeps the two remembered slots apart.
                composer.startReplaceableGroup(1603787594)
                val pageController = fourth as PageController
                val controllerChanged = composer.changed(pageController)
                var controllerAction = composer.rememberedValue()
                if (controllerChanged || controllerAction == empty) {
                    // Rebuilt only on first composition or when a different pageController
                    // arrives. Otherwise the same action object is passed on, so Page sees a
                    // stable argument.
                    controllerAction = ControllerAction(pageController, 14)
                    composer.updateRememberedValue(controllerAction)
                }
                val onControllerAction = controllerAction as () -> Any?
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1603790954)
                val toggleState = fifth as MutableState<Any?>
                // The or again keeps both changed checks running on every pass. The toggle action
                // is rebuilt when either the toggle state or the controller changes.
                val toggleChanged = composer.changed(toggleState) or composer.changed(pageController)
                var toggleAction = composer.rememberedValue()
                if (toggleChanged || toggleAction == empty) {
                    toggleAction = ToggleAction(1, pageController, toggleState)
                    composer.updateRememberedValue(toggleAction)
                }
                val onToggle = toggleAction as () -> Any?
                composer.endReplaceableGroup()
                val defaults = FilterSettings.defaults
                val dispatcher = seventh as EventDispatcher
                // Page takes viewModel from sixth and dispatcher from seventh, and it receives a
                // fixed flag value rather than one derived from changed.
                val filterSettings = third as FilterSettings
                PageComposables.Page(
                    first as ScreenStateHolder,
                    second as RouteController,
                    filterSettings,
                    onControllerAction,
                    onToggle,
                    sixth as ActivationViewModel,
                    dispatcher,
                    composer,
                    262728,
                )
            }
        }
    }
}
