/*
 * Packs many unrelated single-argument callbacks into one function object. A constructor captures
 * an integer kind and two opaque values, and invoke casts the incoming argument and both captures
 * to the types that kind expects before running that branch. The branches cover analytics events,
 * draw-context swapping, HTTP client defaults, server pipeline setup and startup timing,
 * navigation, window-callback wrapping, effect registration, scroll deltas and click forwarding.
 * State is shared only through the captured objects; for example, a StartupTimer is written by
 * kind 5 and read by kind 6. Kinds 13 to 17 return dispose objects, and every other branch returns
 * Unit.
 */
package app.ui

import analytics2.EventBuilder
import analytics2.TrackingContext
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHost
import androidx.navigation.NavOptionsBuilder
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Media
import app1001.common.domain.model.device.AppInfo
import capture.CaptureSettings
import clickhandling.MediaClickHandler
import com.amplitude.android.Amplitude
import com.amplitude.android.FrustrationInteractionsDetector
import com.amplitude.android.Timeline
import com.amplitude.android.plugins.SessionReplayPlugin
import com.amplitude.common.Logger
import composelambdas.TrackedComposableLambda
import coroutines.Launching
import dates.DateDefaults
import disposal.DisposeResult
import effects.DisposeAction
import engine.EngineLogging
import engine.LifecycleHandler
import engine.ShutdownHook
import flinging.FloatReceiver
import gesturehost.NodeHolder
import gestures.GestureTracking
import handlers.ShutdownHandler
import http.HttpInterceptor
import interactions.InteractionRegistry
import interactions.InteractionState
import interactions.RegistryLaunch
import interactions.RegistryListener
import io.ktor.client.plugins.DefaultRequest
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationEnvironment
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.EnginePipeline
import io.ktor.util.pipeline.PipelinePhase
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import languageui.LanguageSelectorContent
import main.AppInfoEvent
import main.HeaderLambda
import main.MediaHost
import navgraph.GraphBuilders
import pages.PageState
import pressing.PressPosition
import pressing.PressState
import receiving.ReceiveStages
import recording.SessionRecorder
import screens.ScreenNames
import scroll.AxisHolder
import scroll.PendingScroll
import scroll.ScrollConfig
import scroll.ScrollDefaults
import scroll.ScrollDispatcher
import selection.SelectionHandler
import sending.SendPipeline
import server.LifecycleEvents
import server.ServerEvents
import state.AssetClickHandler
import timing.StartupTimer
import transforms.TransformInterceptor
import urls.UrlBuilders
import windowcallbacks.EmptyWindowCallback
import windowcallbacks.InteractionWindowCallback
import windowcallbacks.WrappedWindowCallback
import analyticsclient.logger
import app.lambdas.setFloatValue
import com.amplitude.android.d
import drawing.applySize
import drawing.currentCanvas
import drawing.currentLayer
import drawing.drawContext
import drawing.drawPath
import drawing.getSize_NH_jbRc
import drawing.replaceCanvas
import drawing.replaceLayer
import engine.logger
import geometry.copy
import geometry.packed
import geometry.times
import navhost.controller
import navhost.currentGraph
import navigation.findChild
import navigation.singleTop
import navigation.startId
import server.subscribe
import windowcallbacks.WindowCallbackManager

/** Single-argument lambda whose behaviour is selected by [kind]. */
class ActionLambda : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 falls through to the page-name click
     * branch.
     */
    val kind: Int
    /**
     * Untyped capture whose real type depends on kind; a mismatch only surfaces as a
     * ClassCastException when invoke runs.
     */
    val primary: Any?
    val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) : super(1) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same fields as the first constructor with the parameter order swapped, for callers whose
     * primary capture is a function.
     */
    constructor(kind: Int, secondary: Any?, primary: (Any?) -> Any?) : super(1) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Fixes kind to 12, the language-selector screen registration, with the back callback as
     * primary and the selection handler as secondary.
     */
    constructor(onBack: () -> Unit, selection: SelectionHandler) : super(1) {
        this.kind = 12
        this.primary = onBack
        this.secondary = selection
    }

    /**
     * The casts below are unchecked for generic function and collection types, so a wrong capture
     * fails at the call site inside the branch, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Forwards a numeric value as a Float to the primary callback first, then stores the
            // same Float in the secondary state, so the callback runs before the state changes.
            0 -> {
                val floatValue = (value as Number).toFloat()
                (primary as (Any?) -> Unit).invoke(floatValue)
                (secondary as MutableFloatState).setFloatValue(floatValue)
                Unit
            }
            1 -> {
                val event = value as EventBuilder
                // The event is mutated in place; nullable session id and content type become empty
                // strings through orEmpty, while the other fields are passed as read.
                event.name = "how_to_watch_clicked"
                val trackingContext = primary as TrackingContext
                event.addProperty("user_id", trackingContext.userId)
                event.addProperty("session_id", trackingContext.sessionId.orEmpty())
                event.addProperty("content_id", trackingContext.contentId)
                event.addProperty("content_title", trackingContext.contentTitle)
                event.addProperty("content_type", trackingContext.contentType.orEmpty())
                event.addProperty("content_provider", trackingContext.contentProvider)
                event.addProperty("entry_point", "title_screen")
                (secondary as (EventBuilder) -> Unit).invoke(event)
                Unit
            }
            2 -> {
                val source = value as DrawScope
                val density = source.drawContext().density
                val layoutDirection = source.drawContext().layoutDirection
                val canvas = source.drawContext().currentCanvas()
                val size = source.drawContext().getSize_NH_jbRc()
                val layer = source.drawContext().currentLayer()
                // Every context field of both scopes is captured before anything is changed, so
                // the finally block can put the target's originals back exactly.
                val block = primary as (Any?) -> Unit
                val target = secondary as DrawScope
                val targetDensity = target.drawContext().density
                val targetLayoutDirection = target.drawContext().layoutDirection
                val targetCanvas = target.drawContext().currentCanvas()
                val targetSize = target.drawContext().getSize_NH_jbRc()
                val targetLayer = target.drawContext().currentLayer()
                // Draw the target with the source's context, then restore the target's own context.
                val drawContext = target.drawContext()
                drawContext.density = density
                drawContext.layoutDirection = layoutDirection
                drawContext.replaceCanvas(canvas)
                drawContext.applySize(size)
                drawContext.replaceLayer(layer)
                // The save on the source canvas is paired with the restore in finally, so
                // transforms applied by the block do not leak out even if it throws.
                canvas.save()
                try {
                    block.invoke(target)
                } finally {
                    canvas.restore()
                    val restoredContext = target.drawContext()
                    restoredContext.density = targetDensity
                    restoredContext.layoutDirection = targetLayoutDirection
                    restoredContext.replaceCanvas(targetCanvas)
                    restoredContext.applySize(targetSize)
                    restoredContext.replaceLayer(targetLayer)
                }
                Unit
            }
            3 -> {
                val defaults = value as DefaultRequest.DefaultRequestBuilder
                val urlString = primary as String
                // The captured URL string is applied to the request builder's URL first; the
                // captured header map is then applied through HeaderLambda.
                UrlBuilders.takeFrom(defaults.url, urlString)
                val headers = secondary as Map<*, *>
                HeaderLambda(headers, 28).invoke(defaults.headers)
                Unit
            }
            4 -> {
                val intValue = (value as Number).toInt()
                // Passing the last index of the secondary list is turned into -1; any other value
                // is forwarded unchanged. With 3 items, 2 becomes -1 and 1 stays 1; with an empty
                // list, -1 stays -1.
                val index: Int = if (intValue == (secondary as ArrayList<*>).size - 1) -1 else intValue
                (primary as (Any?) -> Unit).invoke(index)
                Unit
            }
            5 -> {
                val application = value as Application
                val timer = primary as StartupTimer
                // startTime is reset only once firstStart has gone false, which kind 6 does on its
                // first run, so later auto-reloads are timed from this call.
                if (!timer.firstStart) {
                    val zone = DateDefaults.zone
                    timer.startTime = System.currentTimeMillis()
                }
                val environment = secondary as EnginePipeline
                val receivePipeline = application.receivePipeline
                // Environment pipelines are merged into the application's pipelines before any
                // interceptors are added to them.
                receivePipeline.merge(environment.receivePipeline)
                val environmentSendPipeline = environment.sendPipeline
                val sendPipeline = application.sendPipeline
                sendPipeline.merge(environmentSendPipeline)
                val logger = EngineLogging.logger
                val transformInterceptor = TransformInterceptor(3, null)
                val transformStage = ReceiveStages.transform
                receivePipeline.intercept(transformStage, transformInterceptor)
                val afterTransform = PipelinePhase("AfterTransform")
                // In Ktor, a phase must be inserted into a pipeline before anything can intercept
                // it, so this insertion has to come before the intercept on the next line.
                receivePipeline.insertPhaseAfter(transformStage, afterTransform)
                receivePipeline.intercept(afterTransform, HttpInterceptor(3, 5, null))
                val responseInterceptor = HttpInterceptor(3, 4, null)
                val responseTransform = SendPipeline.transformStage
                sendPipeline.intercept(responseTransform, responseInterceptor)
                val startingHandler = LifecycleHandler(3, 0, null)
                // One LifecycleHandler is subscribed to each of the starting, started and stopping
                // events.
                application.subscribe(LifecycleEvents.startingEvent, startingHandler)
                val startedHandler = LifecycleHandler(3, 1, null)
                application.subscribe(LifecycleEvents.startedEvent, startedHandler)
                val stoppingHandler = LifecycleHandler(3, 2, null)
                application.subscribe(LifecycleEvents.stoppingEvent, stoppingHandler)
                val postRender = PipelinePhase("BodyTransformationCheckPostRender")
                // The post-render phase is placed directly after the send transform stage and is
                // registered before it is intercepted, for the same reason as the receive side.
                sendPipeline.insertPhaseAfter(responseTransform, postRender)
                sendPipeline.intercept(postRender, HttpInterceptor(3, 2, null))
                Unit
            }
            6 -> {
                value as Application
                val zone = DateDefaults.zone
                val currentTimeMillis = System.currentTimeMillis()
                val timer = primary as StartupTimer
                // Elapsed time as fractional seconds; a start at 1000 ms and a now of 3500 ms give
                // 2.5.
                val seconds = (currentTimeMillis - timer.startTime) / 1000.0
                val firstStart = timer.firstStart
                val logger = (secondary as ApplicationEnvironment).logger
                // The first run logs a start and clears firstStart; every later run logs an
                // auto-reload, and kind 5 then times from a fresh startTime.
                if (firstStart) {
                    logger.info("Application started in " + seconds + " seconds.")
                    timer.firstStart = false
                } else {
                    logger.info("Application auto-reloaded in " + seconds + " seconds.")
                }
                Unit
            }
            7 -> {
                value as Application
                val monitor = (primary as EmbeddedServer<*, *>).application.monitor
                val stoppedEvent = ServerEvents.stopped
                val shutdownHook = secondary as ShutdownHook
                // The same hook object is both subscribed to the server's stopped event and
                // registered with the JVM.
                monitor.subscribe(stoppedEvent, ShutdownHandler(shutdownHook, 4))
                // Runtime.addShutdownHook rejects a thread that is already registered, so this
                // branch can run only once per hook.
                Runtime.getRuntime().addShutdownHook(shutdownHook)
                Unit
            }
            8 -> {
                val options = value as NavOptionsBuilder
                var destination: NavDestination = (secondary as NavHost).controller.currentGraph()
                // Descend through nested graphs to their start destination.
                while (destination is NavGraph) {
                    // The !! throws if a graph's start id does not resolve to a child; nested
                    // graphs are followed until a plain destination is reached.
                    destination = destination.findChild(destination.startId, true)!!
                }
                val route = destination.route
                // With no route on the leaf start destination, popUpTo is skipped, but singleTop
                // and restoreState are still set.
                if (route != null) {
                    options.popUpTo(route, primary as (Any?) -> Unit)
                }
                options.singleTop = true
                options.restoreState = true
                Unit
            }
            9 -> {
                val view = value as View
                val manager = primary as WindowCallbackManager
                val started = manager.started
                val logger = manager.logger as Logger
                // When the manager is not started, nothing is wrapped and only a debug line is
                // logged.
                if (!started) {
                    logger.debug("WindowCallbackManager stopped, skipping window wrap")
                } else {
                    val wrappedCallbacks: MutableMap<Any?, Any?> = manager.wrappedCallbacks as LinkedHashMap<Any?, Any?>
                    val window = secondary as Window
                    // A window already recorded in wrappedCallbacks is left alone, so each window
                    // is wrapped at most once while it stays in the map.
                    if (!wrappedCallbacks.containsKey(window)) {
                        var activity: Activity? = null
                        var context: Context = window.context
                        // Walks the ContextWrapper chain through baseContext until an Activity is
                        // found; a chain with no Activity leaves activity null.
                        while (context is ContextWrapper) {
                            if (context is Activity) {
                                activity = context
                                break
                            }
                            context = context.baseContext
                        }
                        // A screen name is needed to wrap; it is null both when no Activity is
                        // found and when ScreenNames returns none.
                        val screenName = if (activity != null) ScreenNames.nameOf(activity) else null
                        if (screenName != null) {
                            val callback = window.callback
                            // The existing window callback is kept as the delegate, and a null
                            // callback is replaced by an empty one.
                            val baseCallback = callback ?: EmptyWindowCallback()
                            val interactionConfig = manager.interactionConfig as FrustrationInteractionsDetector?
                            val captureSettings = manager.captureSettings as CaptureSettings?
                            val recorder = manager.recorder as SessionRecorder?
                            val wrapped: WrappedWindowCallback
                            // A non-null interaction config selects the interaction-aware wrapper,
                            // which receives the config as read a second time from the manager;
                            // otherwise the plain wrapper is used.
                            if (interactionConfig != null) {
                                // A fresh detector list is built from the shared factory for each
                                // wrapped window, using the manager's logger.
                                val detectors = (GestureTracking.detectorsFactory.value as (Any?) -> Any?).invoke(logger) as List<*>
                                val currentConfig = manager.interactionConfig as FrustrationInteractionsDetector?
                                val currentLogger = manager.logger as Logger
                                wrapped = InteractionWindowCallback(baseCallback, view, screenName, recorder, detectors, currentLogger, captureSettings, currentConfig)
                            } else {
                                val detectors = (GestureTracking.detectorsFactory.value as (Any?) -> Any?).invoke(logger) as List<*>
                                val currentLogger = manager.logger as Logger
                                wrapped = WrappedWindowCallback(baseCallback, view, screenName, recorder, detectors, currentLogger, captureSettings)
                            }
                            // The window is recorded in the map before its callback is replaced,
                            // which is what the containsKey check above relies on.
                            wrappedCallbacks.put(window, wrapped)
                            window.callback = wrapped
                            logger.debug("Wrapped window callback for " + screenName)
                        } else {
                            logger.debug("Unable to get Activity from window context, skipping window")
                        }
                    }
                }
                Unit
            }
            10 -> {
                val intent = value as Intent
                val currentMedia = (secondary as MediaHost).currentMedia
                // The asset extra is added only when both the current media and its asset are
                // present; the activity is started either way. The cast fails if the asset is not
                // Parcelable.
                if (currentMedia != null) {
                    val asset = currentMedia.asset
                    if (asset != null) {
                        intent.putExtra("KEY_ARG_CAST_EXPANDED_ASSET", asset as Parcelable)
                    }
                }
                (primary as Context).startActivity(intent)
                Unit
            }
            11 -> {
                // The incoming AppInfo is only type-checked; the event is built from the captured
                // AppInfo.
                value as AppInfo
                val handler = primary as SelectionHandler
                val appInfo = secondary as AppInfo
                handler.invoke(AppInfoEvent(appInfo))
                Unit
            }
            12 -> {
                val builder = value as NavGraphBuilder
                val onBack = primary as () -> Unit
                val selection = secondary as SelectionHandler
                val content = LanguageSelectorContent(onBack, selection, 0)
                // Registers the screen under the route language_selector, wrapping the content
                // built from the captured back callback and selection handler.
                GraphBuilders.addScreen(builder, "language_selector", null, null, TrackedComposableLambda(255099978, content, true), 6)
                Unit
            }
            13 -> {
                value as DisposableEffectScope
                val state = primary as InteractionState
                val entry = secondary as Any
                // The entry is added to pending and active is set to true; the returned
                // DisposeAction carries the same state and entry.
                state.pending.add(entry)
                (state.active as MutableState<Any?>).value = true
                DisposeAction(13, state, entry)
            }
            14 -> {
                value as DisposableEffectScope
                // Undispatched start runs the launched block on the current thread until its first
                // suspension.
                val start = CoroutineStart.UNDISPATCHED
                val registry = secondary as InteractionRegistry
                val block = RegistryLaunch(registry, null)
                // The registry block is launched in the captured scope with
                // CoroutineStart.UNDISPATCHED. The returned DisposeResult does not refer to the
                // launched job.
                Launching.launch(primary as CoroutineScope, null, start, block, 1)
                DisposeResult(4)
            }
            15 -> {
                value as DisposableEffectScope
                val registry = primary as InteractionRegistry
                val children = registry.children
                val child = secondary as InteractionRegistry
                // The child is registered now, and the returned DisposeAction is built from the
                // same registry and child.
                children.add(child)
                DisposeAction(14, registry, child)
            }
            16 -> {
                value as DisposableEffectScope
                val registry = primary as InteractionRegistry
                val entry = secondary as Any
                // Unlike kinds 15 and 17, nothing is added to the registry here; only the
                // DisposeAction is returned.
                DisposeAction(15, registry, entry)
            }
            17 -> {
                value as DisposableEffectScope
                val registry = primary as InteractionRegistry
                val listeners = registry.listeners
                val listener = secondary as RegistryListener
                // The listener is added now, and the returned DisposeAction carries the same
                // registry and listener.
                listeners.add(listener)
                DisposeAction(16, registry, listener)
            }
            18 -> {
                val drawArea = value as ContentDrawScope
                // Content is drawn first, so the path filled with the brush is painted over it.
                drawArea.drawContent()
                // Only a Generic outline carries a path; any other Outline subtype makes this cast
                // throw.
                DrawScope.drawPath(drawArea, (primary as Outline.Generic).path, secondary as Brush, 0.0f, null, 60)
                Unit
            }
            19 -> {
                val drawArea = value as ContentDrawScope
                drawArea.drawContent()
                // Same as kind 18, but the path is captured directly instead of being taken from
                // an outline.
                DrawScope.drawPath(drawArea, primary as Path, secondary as Brush, 0.0f, null, 60)
                Unit
            }
            20 -> {
                // The entry is removed whether the throwable is null or not.
                value as Throwable?
                val entry = secondary as Any
                (primary as MutableCollection<Any?>).remove(entry)
                Unit
            }
            21 -> {
                // The primary callback runs before the new press position is written into the
                // press state.
                val packed = (value as Offset).packed
                (primary as () -> Unit).invoke()
                val position = PressPosition(packed)
                ((secondary as PressState).state as MutableState<Any?>).value = position
                Unit
            }
            22 -> {
                value as Throwable?
                val client = primary as Amplitude
                val logger = client.logger()
                val deviceId = client.configuration.deviceId
                val timeline = client.timeline as Timeline
                // Logs the device id and the value read from the timeline before pushing both to
                // the session replay.
                logger.debug("SessionReplayPlugin Amplitude.isBuilt deviceId=" + deviceId + " sessionId=" + timeline.d.get())
                val sessionReplay = (secondary as SessionReplayPlugin).sessionReplay
                val currentDeviceId = client.configuration.deviceId
                // Falls back to a fixed literal id when the configuration has no device id.
                sessionReplay.setDeviceId(currentDeviceId ?: "session-replay-test-device-id")
                val currentSessionReplay = (secondary as SessionReplayPlugin).sessionReplay
                val currentTimeline = client.timeline as Timeline
                currentSessionReplay.setSessionId(currentTimeline.d.get())
                Unit
            }
            23 -> {
                // The throwable is ignored; the captured entry is always released from the
                // holder's registry.
                value as Throwable?
                (primary as NodeHolder).registry.release(secondary as Any)
                Unit
            }
            24 -> {
                val packed = (value as Offset).packed
                val config = secondary as ScrollConfig
                // A reversed config negates both components; (3, 5) becomes (-3, -5).
                val scaled = Offset.times(if (config.reversed) -1.0f else 1.0f, packed)
                val orientation = config.orientation
                val settings = ScrollDefaults.settings
                // Pick the component along the scroll axis from the packed offset.
                val delta = Float.fromBits((if (orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
                (primary as FloatReceiver).accept(delta)
                Unit
            }
            25 -> {
                val packed = (value as Offset).packed
                // The orientation of the axis holder chooses which copy variant is applied to the
                // offset before it is dispatched.
                val adjusted = if ((secondary as AxisHolder).orientation == Orientation.Horizontal) {
                    Offset.copy(0.0f, 1, packed)
                } else {
                    Offset.copy(0.0f, 2, packed)
                }
                (primary as ScrollDispatcher).dispatch(1, adjusted)
                Unit
            }
            26 -> {
                (value as Number).toLong()
                val pendingScroll = secondary as PendingScroll
                val delta = pendingScroll.pendingDelta
                // The accumulated delta is cleared before the callback runs, so the callback
                // receives, for example, 12.5 while the field already reads 0.
                pendingScroll.pendingDelta = 0.0f
                (primary as (Any?) -> Unit).invoke(delta)
                Unit
            }
            27 -> {
                val media = value as Media
                (primary as MediaClickHandler).invoke(media, secondary as String)
                Unit
            }
            28 -> {
                val asset = value as Asset
                (primary as AssetClickHandler).invoke(asset, secondary as String)
                Unit
            }
            else -> {
                val media = value as Media
                val page = (secondary as PageState).page
                val title = page.title
                // A blank title falls back to the template name; the result is trimmed and
                // lowercased with Locale.ROOT.
                val normalized = (if (title.isBlank()) page.template.name else title).trim().lowercase(Locale.ROOT)
                val pattern = Pattern.compile("\\s+")
                // Runs of whitespace collapse to one underscore, so a title of "  Top  Movies "
                // becomes top_movies, and then top_movies_page below.
                val screenName = pattern.matcher(normalized).replaceAll("_")
                val pageName = screenName + "_page"
                (primary as MediaClickHandler).invoke(media, pageName)
                Unit
            }
        }
    }
}
