/*
 * Packs many small closures into one zero-argument function object. The integer kind picks a
 * branch in invoke, and first and second are the two captured values that the branch casts to the
 * types it needs. The branches fall into a few groups: forwarding a captured item or state value
 * to a callback, writing or conditionally updating Compose state, handing a task to a coroutine
 * scope after a confirm check, building Kotlin compiler descriptors from a factory and a storage
 * manager, and computing geometry such as bounds or a magnifier position. No state is kept beyond
 * the three constructor values, so the caller must pair each kind with values of the types its
 * branch casts to.
 */
package app.ui.compose

import android.content.Context
import anchored.AnchoredDragState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.createDownloadMedia
import app1001.common.domain.model.download.DownloadItem
import app1001.common.domain.model.download.DownloadItemEpisode
import app1001.common.domain.model.download.DownloadItemMovie
import app1001.common.domain.model.download.DownloadItemShow
import app1001.common.domain.model.rating.Rating
import app1001.common.domain.model.telecoms.TelecomsActivationState
import async.AsyncBuilders
import com.google.accompanist.pager.PagerState
import coroutines.Builders
import coroutines.CoroutineScope
import coroutines.SharedScope
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassLookup
import descriptors.DeclarationDescriptor
import descriptors.Modality
import deserialized.DeserializedTypeAliasDescriptor
import features.DataSource
import geometry.Rect
import impl.AbstractTypeAliasDescriptor
import impl.ClassConstructorDescriptorImpl
import impl.ClassDescriptorImpl
import impl.TypeAliasConstructorDescriptorImpl
import input.TextFieldValue
import javaresolve.JavaResolverComponents
import javaresolve.TypeParameterResolver
import jvm.CloneableClassFactory
import jvm.CloneableClassScope
import jvm.JvmBuiltIns
import jvm.JvmBuiltInsCustomizer
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import lambdas.IndexedLambda
import layout.AnnotatedText
import lazyjava.LazyJavaClassDescriptor
import material.CloseDrawerTask
import material.DrawerState
import material.DrawerValue
import material.SwipeAnchoredState
import material.SwipeScrollConnection
import material.SwipeState
import missing.NotFoundClasses
import navigators.OverlayNavigator
import node.BoundsNode
import pager.ScrollToPageTask
import paging.ContainerLoadState
import preferences.PreferenceDataStoreDelegate
import prefs.PreferenceListener
import prefs.PreferenceStore
import rects.Rects
import resolve.LazyJavaResolverContext
import selection.SelectionManager
import sheets.BottomSheetState
import sheets.PartialExpandTask
import sheets.SheetValue
import sizes.PixelSize
import storage.StorageManager
import tasks.LoadTask
import text.Handle
import text.TextTransformScope
import text.TextTransformState
import types.TypeSubstitutor
import units.ExecutionContext
import units.SizeConversions
import util.Utils

/**
 * Zero-argument lambda whose behaviour is selected by [kind], operating on the two captured values.
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Shortcut for the bounds branch that fixes kind at 9, so first is the optional bounds
     * provider and second is the node that supplies a fallback size.
     */
    constructor(boundsProvider: (() -> Any?)?, node: BoundsNode) : this(9, boundsProvider, node)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Local copies shadow the fields so each branch can cast them directly; the fields are
        // vals and are never reassigned after construction.
        val first = first
        val second = second
        // Any kind not listed, including values outside 0 through 28, falls to the else branch,
        // which casts first to AnchoredDragState.
        return when (kind) {
            0 -> {
                // Reads the Boolean from the state at call time, not at construction, and hands it
                // to the callback in first; the callback's result is dropped.
                val value = (second as MutableState<Boolean>).value
                (first as (Boolean) -> Any?)(value)
                Unit
            }
            // Stores the captured rating into the state, so every invocation writes the same
            // captured value.
            1 -> {
                (second as MutableState<Rating>).value = first as Rating
                Unit
            }
            2 -> {
                // Calls the zero-argument callback only when the activation timer is exactly 0;
                // any other value, for example 5, does nothing.
                if ((first as TelecomsActivationState).timerValue == 0) (second as () -> Any?)()
                Unit
            }
            3 -> {
                val newValue = first as TextFieldValue
                val state = second as MutableState<TextFieldValue>
                // Writes the new value only when its selection or its composition range differs
                // from the stored one; a value whose text changes while both ranges stay equal is
                // not stored.
                if (!(newValue.selection == state.value.selection &&
                        newValue.composition == state.value.composition)
                ) {
                    state.value = newValue
                }
                Unit
            }
            4 -> {
                // A null state skips straight to returning the fallback text in second.
                val transformState = first as TextTransformState?
                if (transformState != null) {
                    val transforms = transformState.transforms
                    val text: AnnotatedText?
                    if (transforms.isEmpty()) {
                        text = transformState.text
                    } else {
                        // Each transform runs in list order on the same scope seeded with the
                        // current text, so a later transform sees the result of earlier ones; with
                        // no transforms the text is taken unchanged.
                        val scope = TextTransformScope(transformState.text)
                        for (index in 0 until transforms.size) {
                            (transforms[index] as (TextTransformScope) -> Any?)(scope)
                        }
                        text = scope.text
                    }
                    // Caches the result back into the state before returning it; when the result
                    // is null the fallback in second is returned instead.
                    transformState.text = text
                    if (text != null) return text
                }
                second as AnnotatedText
            }
            5 -> {
                val factory = first as CloneableClassFactory
                val module = factory.module
                val containingDeclaration = factory.computeContainingDeclaration(module) as DeclarationDescriptor
                val storageManager = second as StorageManager
                // Builds an abstract interface descriptor under the factory's computed containing
                // declaration, whose only supertype is the module's built-in Any type.
                val cloneable = ClassDescriptorImpl(
                    containingDeclaration,
                    CloneableClassFactory.CLONEABLE_NAME,
                    Modality.ABSTRACT,
                    ClassKind.INTERFACE,
                    Utils.singletonList(module.builtIns.anyType),
                    storageManager,
                )
                // Initialization must follow construction: it attaches the member scope, an empty
                // constructor set and no primary constructor.
                cloneable.initialize(CloneableClassScope(storageManager, cloneable), emptySet(), null)
                cloneable
            }
            6 -> {
                val builtIns = first as JvmBuiltIns
                val builtInsModule = builtIns.builtInsModule
                // The settings are supplied as a lambda over the built-ins rather than as an
                // already computed value.
                val settingsComputation = IndexedLambda(builtIns, 10)
                JvmBuiltInsCustomizer(builtInsModule, second as StorageManager, settingsComputation)
            }
            7 -> {
                val customizer = first as JvmBuiltInsCustomizer
                val ownerModule = customizer.settings.ownerModule
                val classId = CloneableClassFactory.CLONEABLE_CLASS_ID
                val notFoundModule = customizer.settings.ownerModule
                // Looks up the class id from the owner module across its dependencies, with a
                // NotFoundClasses instance built on the second storage manager and the same
                // module, and returns the found class's default type.
                ClassLookup.findNonGenericClassAcrossDependencies(
                    ownerModule,
                    classId,
                    NotFoundClasses(second as StorageManager, notFoundModule),
                ).defaultType
            }
            8 -> {
                val descriptor = first as LazyJavaClassDescriptor
                val outerContext = descriptor.outerContext
                // The outer context's components are cast and passed field by field, in the same
                // order, into a new JavaResolverComponents instance.
                val components = outerContext.components as JavaResolverComponents
                val copiedComponents = JavaResolverComponents(
                    components.storageManager,
                    components.finder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.javaPropertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver,
                )
                // The new context pairs the rebuilt components with the outer context's type
                // parameter resolver and its lazy qualifier defaults.
                val context = LazyJavaResolverContext(
                    copiedComponents,
                    outerContext.typeParameterResolver as TypeParameterResolver,
                    outerContext.qualifierDefaults as Lazy<Any?>,
                )
                val containingDeclaration = descriptor.containingDeclaration
                // Produces a new descriptor for the same Java class and containing declaration,
                // passing second as the class descriptor argument.
                LazyJavaClassDescriptor(context, containingDeclaration, descriptor.jClass, second as ClassDescriptor)
            }
            9 -> {
                val boundsProvider = first as (() -> Any?)?
                if (boundsProvider != null) {
                    // A non-null rectangle from the provider wins; a null provider or a null
                    // result falls through to the node.
                    val bounds = boundsProvider() as Rect?
                    if (bounds != null) return bounds
                }
                val node = second as BoundsNode
                // Fallback is a rectangle at the origin sized to the node while it is attached,
                // and null once it is detached.
                if (node.isAttached) Rects.create(0L, SizeConversions.toSize(node.size)) else null
            }
            10 -> {
                val state = second as PagerState
                val task = ScrollToPageTask(state, null)
                // Hands a new ScrollToPageTask for the pager to Builders.launch in the captured
                // scope; the branch's result is Unit whatever the task does.
                Builders.launch(first as CoroutineScope, null, null, task, 3)
                Unit
            }
            11 -> {
                val entry = second as NavBackStackEntry
                (first as OverlayNavigator).state.pop(entry, false)
                Unit
            }
            12 -> {
                val task = LoadTask(second as DataSource, null)
                // Starts a LoadTask for the data source on SharedScope with the captured execution
                // context and returns the result property of what start gives back.
                AsyncBuilders.start(SharedScope, first as ExecutionContext, false, task).result
            }
            13 -> {
                // The high 32 bits of this packed size serve below as the magnifier width, and a
                // packed value of 0 disables the distance check.
                val magnifierSize = (second as MutableState<PixelSize>).value.packedValue
                val manager = first as SelectionManager
                val dragPosition = manager.currentDragPosition
                // Packed value of an unspecified offset, used when no position can be computed.
                var position = 9205357640488583168L
                // A position is produced only when all of these hold: a drag position, non-empty
                // text, a dragging handle, a layout result and transformed text; otherwise the
                // unspecified value is returned.
                if (dragPosition != null) {
                    val text = manager.state?.textDelegate?.text
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle.value as Handle?
                        if (handle != null) {
                            val offset = when (handle) {
                                // The cursor handle and the selection-start handle both anchor at
                                // the selection start; only the end handle uses the selection end.
                                Handle.Cursor, Handle.SelectionStart -> manager.value.selection.start
                                Handle.SelectionEnd -> manager.value.selection.end
                            }
                            val layoutProxy = manager.state?.layoutResult
                            val transformedText = manager.state?.textDelegate?.text
                            if (layoutProxy != null && transformedText != null) {
                                // Maps the original offset into the transformed text and clamps it
                                // to 0..length, so with a length of 5 a mapped 7 becomes 5 and -1
                                // becomes 0.
                                val transformedOffset = manager.offsetMapping
                                    .originalToTransformed(offset)
                                    .coerceIn(0, transformedText.text.length)
                                val dragX = layoutProxy.toInnerCoordinates(dragPosition).x
                                val layout = layoutProxy.layoutResult
                                val paragraph = layout.multiParagraph
                                val line = paragraph.getLineForOffset(transformedOffset)
                                val lineLeft = layout.getLineLeft(line)
                                val lineRight = layout.getLineRight(line)
                                // Clamps the drag x to the line's horizontal span; min and max
                                // keep this valid for lines whose left edge exceeds the right
                                // edge.
                                val x = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                // Leaves the position unspecified when the drag is more than half
                                // the magnifier width past the line edge. With a line from 10 to
                                // 200 and width 100, dragX 250 gives x 200 and a distance of 50,
                                // which is not above 50, so a position is set; dragX 260 gives 60
                                // and none is set.
                                if (magnifierSize == 0L ||
                                    !(abs(dragX - x) > (magnifierSize shr 32).toInt() / 2)
                                ) {
                                    val lineTop = paragraph.getLineTop(line)
                                    // Vertical center of the line: with top 40 and bottom 60 this
                                    // gives (60 - 40) / 2 + 40 = 50.
                                    val centerY = (paragraph.getLineBottom(line) - lineTop) / 2 + lineTop
                                    // Packs the raw float bits of x into the high 32 bits and the
                                    // center y into the low 32 bits, the same packed form that
                                    // Offset(position) receives on return.
                                    position = (x.toRawBits().toLong() shl 32) or
                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                }
                            }
                        }
                    }
                }
                Offset(position)
            }
            // Removes the captured listener from the store's shared preferences, which requires
            // the same listener instance that was registered.
            14 -> {
                (first as PreferenceStore).preferences
                    .unregisterOnSharedPreferenceChangeListener(second as PreferenceListener)
                Unit
            }
            15 -> {
                val typeAliasConstructor = first as TypeAliasConstructorDescriptorImpl
                val storageManager = typeAliasConstructor.storageManager
                val underlyingConstructor = second as ClassConstructorDescriptorImpl
                val annotations = underlyingConstructor.annotations
                val kind = underlyingConstructor.kind
                val typeAlias = typeAliasConstructor.typeAliasDescriptor
                val source = typeAlias.source
                // The copy takes its storage manager and type alias from first, annotations and
                // kind from the underlying constructor in second, its source from the type alias,
                // and also receives first itself.
                val copy = TypeAliasConstructorDescriptorImpl(
                    storageManager,
                    typeAliasConstructor.typeAliasDescriptor,
                    underlyingConstructor,
                    typeAliasConstructor,
                    annotations,
                    kind,
                    source,
                )
                val deserializedTypeAlias = typeAlias as DeserializedTypeAliasDescriptor
                // A substitutor built from the expanded type exists only when the deserialized
                // alias has a class descriptor; otherwise the branch returns null and the copy is
                // never initialized.
                val substitutor = if (deserializedTypeAlias.classDescriptor == null) {
                    null
                } else {
                    TypeSubstitutor.create(deserializedTypeAlias.expandedType)
                }
                if (substitutor != null) {
                    // The dispatch receiver and each context receiver of the underlying
                    // constructor are substituted through the expanded type; a missing dispatch
                    // receiver stays null.
                    val dispatchReceiver = underlyingConstructor.dispatchReceiverParameter?.substitute(substitutor)
                    val contextReceivers = underlyingConstructor.contextReceiverParameters
                        .map { it.substitute(substitutor) }
                    val abstractTypeAlias = typeAlias as AbstractTypeAliasDescriptor
                    // Initializes with the alias's declared type parameters, the value parameters
                    // and return type of first, FINAL modality and the alias's visibility; the !!
                    // throws if first has no return type.
                    copy.initialize(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        abstractTypeAlias.declaredTypeParameters,
                        typeAliasConstructor.valueParameters,
                        typeAliasConstructor.returnType!!,
                        Modality.FINAL,
                        abstractTypeAlias.visibility,
                    )
                    copy
                } else {
                    null
                }
            }
            16 -> {
                // Moves the anchored state to the value in second. When positionOf returns NaN,
                // the offset, velocity and drag target are left as they are and only currentValue
                // changes; otherwise the offset jumps to the anchor, velocity is zeroed and the
                // drag target is cleared.
                val anchoredState = first as SwipeAnchoredState
                val dragScope = anchoredState.dragScope
                val position = anchoredState.anchors.positionOf(second)
                if (!position.isNaN()) {
                    val state = dragScope.state
                    state.offset.floatValue = position
                    state.lastVelocity.floatValue = 0.0f
                    anchoredState.dragTarget = null
                }
                anchoredState.currentValue = second
                Unit
            }
            17 -> {
                val drawerState = first as DrawerState
                // The close task is handed to the captured scope only if the drawer's
                // confirmValueChange accepts Closed; the branch returns true either way.
                if (drawerState.anchoredState.confirmValueChange(DrawerValue.Closed) as Boolean) {
                    val task = CloseDrawerTask(drawerState, null)
                    Builders.launch(second as CoroutineScope, null, null, task, 3)
                }
                true
            }
            // Wraps the swipe state and the callback in a new SwipeScrollConnection and returns
            // it.
            18 -> SwipeScrollConnection(first as SwipeState, second as (Any?) -> Any?)
            // Forwards the captured episode to the callback and drops its result; kinds 21 and 24
            // do the same for a container and a download item.
            19 -> {
                (first as (Episode) -> Any?)(second as Episode)
                Unit
            }
            // A null callback makes this a no-op; otherwise the asset is passed on and the result
            // dropped.
            20 -> {
                (first as ((Asset) -> Any?)?)?.invoke(second as Asset)
                Unit
            }
            21 -> {
                (first as (Container) -> Any?)(second as Container)
                Unit
            }
            22 -> {
                val context = first as Context
                val name = (second as PreferenceDataStoreDelegate).name
                // The file name is the delegate name followed by the suffix. For example,
                // "settings" gives "settings.preferences_pb".
                Utils.dataStoreFile(context, name + ".preferences_pb")
            }
            23 -> {
                // Only the show's id reaches the callback, not the item itself.
                val id = (second as DownloadItemShow).id
                (first as (String) -> Any?)(id)
                Unit
            }
            24 -> {
                (first as (DownloadItem) -> Any?)(second as DownloadItem)
                Unit
            }
            25 -> {
                // Turns the movie into a Media with createDownloadMedia before calling the
                // callback; kind 26 does the same for an episode.
                val media = createDownloadMedia(second as DownloadItemMovie)
                (first as (Media) -> Any?)(media)
                Unit
            }
            26 -> {
                val media = createDownloadMedia(second as DownloadItemEpisode)
                (first as (Media) -> Any?)(media)
                Unit
            }
            27 -> {
                // Same shape as kind 17: the partial-expand task is handed to the scope only when
                // confirmValueChange accepts PartiallyExpanded, and true is returned either way.
                val sheetState = first as BottomSheetState
                val confirmValueChange = sheetState.swipeableState.confirmValueChange as (Any?) -> Any?
                if (confirmValueChange(SheetValue.PartiallyExpanded) as Boolean) {
                    val task = PartialExpandTask(sheetState, null)
                    Builders.launch(second as CoroutineScope, null, null, task, 3)
                }
                true
            }
            28 -> {
                val state = second as MutableState<ContainerLoadState>
                // Requests the next page only when more can be loaded and no load is running; the
                // callback gets the container and the next page number, either of which may be
                // null.
                if (state.value.canLoadMore && !state.value.isLoading) {
                    val container = state.value.container
                    val nextPage = state.value.nextPage
                    (first as (Container?, Int?) -> Any?)(container, nextPage)
                }
                Unit
            }
            else -> {
                // Behaves like kind 16 but on an AnchoredDragState: the offset and velocity move
                // only for a non-NaN anchor position, while currentValue is always set to second.
                val anchoredState = first as AnchoredDragState
                val dragScope = anchoredState.dragScope
                val position = anchoredState.anchors.positionOf(second)
                if (!position.isNaN()) {
                    val state = dragScope.state
                    state.offset.floatValue = position
                    state.lastVelocity.floatValue = 0.0f
                    anchoredState.dragTarget = null
                }
                anchoredState.currentValue = second
                Unit
            }
        }
    }
}
