/*
 * Puts many unrelated one-argument callbacks into one class, and an integer kind picks the
 * behaviour. A caller builds an instance with the value that callback needs and passes it wherever
 * a one-argument function is expected. Invoke then casts both the argument and that captured value
 * to the types the chosen branch expects. Branches cover analytics events and handler setup,
 * serial descriptor building, graphics layer and draw setup, resource release, layout tree
 * traversal and request headers. Most branches act by side effect and return Unit, but kinds 2, 7,
 * 9, 24, 25 and the default branch return a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation.events

import analytics2.AnalyticsConfig2
import analytics2.EventBuilder
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.unit.Density
import app.actions.DrawAction
import app.adapter.MultiAdapter
import app.assets.AssetEventWrapper
import app.batch.OptimizelyEventBatch
import app.cast.CastPositionInfo
import app.cast.CastSessionInfo
import app.descriptors.IndexedDescriptorList
import app.dispatch3.FunctionDispatch
import app.drawing.DrawScopeHolder
import app.graphics.GraphicsLayerState
import app.grouped.GroupedListState
import app.handlers.BrazeHandler
import app.handlers.DataDogHandler
import app.handlers.EventLoggerHandler
import app.handlers.ExternalLoggerHandler
import app.handlers.FirebaseHandler
import app.input.InteractionEvent
import app.interaction.InteractionWrapper
import app.io.ClosableResource
import app.mapping.ResponseMapper
import og.PlaybackPositionHolder
import app.player.PlayerOpenEvent
import app.requests.CloseableHolder
import app.requests.DisposableHolder
import app.responses.ResponseHolder
import app.results.ResultHolder
import app.serialization.EnumSerializerHolder
import app.serialization.ListSerializerHolder
import app.serializers.TripleSerializerHolder
import app.session.SessionConfigInput
import app.session.SessionEventType
import app.session.SessionTracker
import app.session.*
import app.tracking.AnalyticsHolder
import app.traversal.LayoutTraversalNode
import app1001.common.domain.model.Asset
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import composables.GroupedListItem
import composables.HeaderItemContent
import io.ktor.http.HeadersBuilder
import io.ktor.utils.io.jvm.javaio.c_2
import java.util.AbstractList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import mobile.app.Mobile1001Application
import mobile.feature.player.brightcove.BitmovinPlayerActivity

/**
 * Holds the bodies of several small lambdas; [kind] selects the body and
 * [captured] is the value that body closes over.
 */
class MultiActionHandler(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Pairs a plain asset callback with kind 10, so each call first tracks the asset and then
     * forwards it to the callback.
     */
    constructor(f: (Asset) -> Unit) : this(f, 10)

    /**
     * Each branch casts input and captured without checking, so an instance built with the wrong
     * kind for its value fails with a ClassCastException only when it is invoked.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            25 -> {
                // Ignores the input and returns the captured holder itself.
                return captured as ResultHolder
            }
            9 -> {
                val layoutTraversalNode = input as LayoutTraversalNode
                // A detached node skips its whole subtree but lets the traversal go on to its
                // siblings.
                val traversalResult: TraverseDescendantsAction = if (!layoutTraversalNode.node.isAttached) {
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    val child = layoutTraversalNode.childNode
                    if (child != null) {
                        // The nested handler reuses this kind and captured value, so the child is
                        // checked by this same rule before its descendants are walked.
                        @Suppress("UNCHECKED_CAST")
                        val function1 = MultiActionHandler(
                            captured as MultiAdapter?,
                            9
                        ) as (LayoutTraversalNode) -> TraverseDescendantsAction
                        if (function1.invoke(child) == TraverseDescendantsAction.ContinueTraversal) {
                            child.traverseDescendants(function1)
                        }
                    }
                    // Both references are cleared after the child pass, so a later call on the
                    // same node finds no child to process again.
                    layoutTraversalNode.childNode = null
                    layoutTraversalNode.target = null
                    TraverseDescendantsAction.ContinueTraversal
                }
                return traversalResult
            }
            6 -> {
                (input as ClassSerialDescriptorBuilder).annotations = (captured as ListSerializerHolder).annotations
                return Unit
            }
            16 -> {
                val analyticsConfig2: AnalyticsConfig2 = input as AnalyticsConfig2
                val mobile1001Application: Mobile1001Application = captured as Mobile1001Application
                val appInfo: AppInfo = mobile1001Application.appInfo
                val deviceInfo: DeviceInfo = mobile1001Application.deviceInfo
                // Every value may be null except the device type, which is turned into a string;
                // the map replaces any common properties set earlier.
                val mapOf: Map<String, String?> = mapOf("appName" to appInfo.name, "appVersion" to appInfo.version, "platformManufacturer" to deviceInfo.manufacturer, "platformModel" to deviceInfo.model, "platformOs" to deviceInfo.os, "platformOsVersion" to deviceInfo.osVersion, "platformOsVersionNumber" to deviceInfo.osVersionNumber, "platformUUID" to deviceInfo.uuid, "platformDeviceId" to deviceInfo.id, "platformDevice" to deviceInfo.name, "platformType" to deviceInfo.type.toString(), "screenResolution" to deviceInfo.resolution, "userAgent" to deviceInfo.userAgent)
                analyticsConfig2.commonProperties = mapOf
                val arrayList = analyticsConfig2.handlers
                // Six handlers are appended in this order to the existing list, and two DataDog
                // handlers are added with the arguments 0 and 1.
                arrayList.add(DataDogHandler(mobile1001Application, 0))
                arrayList.add(DataDogHandler(mobile1001Application, 1))
                arrayList.add(FirebaseHandler(mobile1001Application))
                arrayList.add(EventLoggerHandler(mobile1001Application))
                arrayList.add(ExternalLoggerHandler(mobile1001Application))
                arrayList.add(BrazeHandler(mobile1001Application))
                return Unit
            }
            22 -> {
                (captured as CloseableHolder).release()
                return Unit
            }
            23 -> {
                (captured as ClosableResource).close()
                return Unit
            }
            26 -> {
                (captured as DisposableHolder).dispose()
                return Unit
            }
            5 -> {
                // A null throwable does nothing; a non-null one resumes b with a failed Result
                // that carries it.
                val th = input as Throwable?
                if (th != null) {
                    (captured as c_2).b.resumeWith(Result.failure(th))
                }
                return Unit
            }
            13 -> {
                val holder = input as SessionConfigInput
                val sessionTracker = captured as SessionTracker
                // LinkedHashSet keeps the order of the checks below; for example, sessions and
                // screen views enabled give {SESSIONS, SCREEN_VIEWS}, and all flags off give an
                // empty set that replaces the previous one.
                val mutableSetOf = LinkedHashSet<SessionEventType>()
                if (holder.trackSessions) {
                    mutableSetOf.add(SessionEventType.SESSIONS)
                }
                if (holder.trackAppLifecycles) {
                    mutableSetOf.add(SessionEventType.APP_LIFECYCLES)
                }
                if (holder.trackDeepLinks) {
                    mutableSetOf.add(SessionEventType.DEEP_LINKS)
                }
                if (holder.trackScreenViews) {
                    mutableSetOf.add(SessionEventType.SCREEN_VIEWS)
                }
                sessionTracker.trackedEventTypes = mutableSetOf
                return Unit
            }
            27 -> {
                (captured as CoroutineScope).cancel(null)
                return Unit
            }
            18 -> {
                (input as EventBuilder).addProperty("playback_position_seconds", (captured as PlaybackPositionHolder).positionSeconds.toString())
                return Unit
            }
            20 -> {
                val eventBuilder = input as EventBuilder
                val castSessionInfo: CastSessionInfo = captured as CastSessionInfo
                eventBuilder.addProperty("cast_session_id", castSessionInfo.sessionId)
                eventBuilder.addProperty("cast_device_name", castSessionInfo.deviceName)
                eventBuilder.addProperty("cast_session_duration_seconds", castSessionInfo.durationSeconds.toString())
                return Unit
            }
            19 -> {
                val eventBuilder: EventBuilder = input as EventBuilder
                val castPositionInfo: CastPositionInfo = captured as CastPositionInfo
                eventBuilder.addProperty("cast_session_id", castPositionInfo.sessionId)
                eventBuilder.addProperty("cast_device_name", castPositionInfo.deviceName)
                // Unlike kind 20, this branch always reports the device type as a fixed string
                // instead of taking it from the captured info.
                eventBuilder.addProperty("cast_device_type", "chromecast")
                eventBuilder.addProperty("playback_position_seconds", castPositionInfo.positionSeconds.toString())
                return Unit
            }
            14 -> {
                (captured as OptimizelyEventBatch).add(input!!)
                return Unit
            }
            8 -> {
                val serialDescriptorBuilder = input as ClassSerialDescriptorBuilder
                val serializerHolder = captured as TripleSerializerHolder
                // Elements are declared in the order first, second, third, so they get indices 0,
                // 1 and 2.
                serialDescriptorBuilder.element("first", serializerHolder.firstSerializer.descriptor)
                serialDescriptorBuilder.element("second", (serializerHolder.secondSerializer as KSerializer<*>).descriptor)
                serialDescriptorBuilder.element("third", (serializerHolder.thirdSerializer as KSerializer<*>).descriptor)
                return Unit
            }
            1 -> {
                var interactionEvent: InteractionEvent = input as InteractionEvent
                (captured as FunctionDispatch).invoke(InteractionWrapper(interactionEvent))
                return Unit
            }
            0 -> {
                var analyticsEventBuilder: EventBuilder = input as EventBuilder
                // Sets the event name before adding the category taken from the captured item.
                analyticsEventBuilder.name = "menu_clicked"
                analyticsEventBuilder.addProperty("menu_category", (captured as ContentItemEvent).item.category)
                return Unit
            }
            3 -> {
                var animatedProductListBuilderScope: LazyListScope = input as LazyListScope
                val groupedListState = captured as GroupedListState
                // Each section emits one header item followed by one item per entry; for example,
                // sections of 2 and 3 entries produce 2 headers and 5 rows, 7 items in all.
                for ((header, entries) in groupedListState.sections) {
                    // Read on every pass from the captured state, so every row in this build
                    // compares against the same selected key.
                    val selectedKey = groupedListState.selectedKey
                    animatedProductListBuilderScope.item { HeaderItemContent(header) }
                    animatedProductListBuilderScope.items(entries) { entry -> GroupedListItem(entry, selectedKey) }
                }
                return Unit
            }
            12 -> {
                val graphicsLayerScope: GraphicsLayerScope = input as GraphicsLayerScope
                val shadowGraphicsLayerElement: ShadowGraphicsLayerElement = captured as ShadowGraphicsLayerElement
                // Elevation is in dp while the scope wants pixels; for example, density 2.0 and 4
                // dp give a shadow elevation of 8.0.
                graphicsLayerScope.shadowElevation = graphicsLayerScope.density * shadowGraphicsLayerElement.elevation.value
                graphicsLayerScope.shape = shadowGraphicsLayerElement.shape
                graphicsLayerScope.clip = shadowGraphicsLayerElement.clip
                graphicsLayerScope.ambientShadowColor = shadowGraphicsLayerElement.ambientColor
                graphicsLayerScope.spotShadowColor = shadowGraphicsLayerElement.spotColor
                return Unit
            }
            21 -> {
                val graphicsLayerScope: GraphicsLayerScope = input as GraphicsLayerScope
                val layerState = captured as GraphicsLayerState
                graphicsLayerScope.scaleX = layerState.scaleX
                graphicsLayerScope.scaleY = layerState.scaleY
                graphicsLayerScope.alpha = layerState.alpha
                // Translation, X and Y rotation and render effect are forced to fixed values; only
                // the other fields follow the captured state.
                graphicsLayerScope.translationX = 0.0f
                graphicsLayerScope.translationY = 0.0f
                graphicsLayerScope.shadowElevation = layerState.shadowElevation
                graphicsLayerScope.rotationX = 0.0f
                graphicsLayerScope.rotationY = 0.0f
                graphicsLayerScope.rotationZ = layerState.rotationZ
                graphicsLayerScope.cameraDistance = layerState.cameraDistance
                graphicsLayerScope.transformOrigin = layerState.transformOrigin
                graphicsLayerScope.shape = layerState.shape
                graphicsLayerScope.clip = layerState.clip
                graphicsLayerScope.renderEffect = null
                graphicsLayerScope.ambientShadowColor = layerState.ambientShadowColor
                graphicsLayerScope.spotShadowColor = layerState.spotShadowColor
                return Unit
            }
            11 -> {
                val drawScopeHolder: DrawScopeHolder = input as DrawScopeHolder
                (captured as DrawAction).invoke(drawScopeHolder)
                drawScopeHolder.drawContent()
                return Unit
            }
            4 -> {
                val density: Density = input as Density
                (captured as LayoutNode).density = density
                return Unit
            }
            7 -> {
                val value = (input as Number).toInt()
                val serializerHolder = captured as EnumSerializerHolder
                // Builds "name: serialName" for the element at the given index; an index outside
                // the names list throws before any string is built.
                return serializerHolder.names[value] + ": " + serializerHolder.getElementDescriptor(value).serialName
            }
            10 -> {
                val asset = input as Asset
                val dispatcher = AnalyticsHolder.dispatcher()

                // Tracking is sent before the callback runs, so the event is recorded even if the
                // callback throws.
                val obj = AssetEventWrapper(asset, 4)
                dispatcher.track(obj)
                @Suppress("UNCHECKED_CAST")
                (captured as (Asset) -> Unit).invoke(asset)
                return Unit
            }
            24 -> {
                val holder: ResponseHolder = input as ResponseHolder
                // Passes the captured mapper to the map of the holder's response and returns what
                // that call gives back.
                return holder.response().map(captured as ResponseMapper)
            }
            17 -> {
                (captured as BitmovinPlayerActivity).playerViewModel.onEvent(PlayerOpenEvent())
                return Unit
            }
            15 -> {
                var eventBuilderScope: EventBuilder = input as EventBuilder
                eventBuilderScope.name = "app_error"
                // The exception may be null, which leaves the app_error event with no exception
                // attached.
                eventBuilderScope.exception = captured as Exception?
                return Unit
            }
            28 -> {
                val requestBuilder: HeadersBuilder = input as HeadersBuilder
                // Every key and value must be a String, or the cast throws partway through and
                // leaves the headers that were already added.
                for (entry in (captured as Map<*, *>).entries) {
                    requestBuilder.append(entry.key as String, entry.value as String)
                }
                // HeadersBuilder.append adds a value rather than replacing one, so a Content-Type
                // in the captured map ends up beside this one.
                requestBuilder.append("Content-Type", "application/json")
                return Unit
            }
            2 -> {
                val intValue: Int = (input as Number).toInt()
                val descriptorList = captured as IndexedDescriptorList
                // Works the same way as kind 7, but reads names and descriptors from two parallel
                // lists at the same index.
                return descriptorList.elementNames[intValue] + ": " + descriptorList.elementDescriptors[intValue].serialName
            }
            else -> {
                // Every kind not matched above lands here and returns the list element at the
                // input index; an index out of range throws.
                return (captured as AbstractList<*>)[(input as Number).toInt()]
            }
        }
    }
}
