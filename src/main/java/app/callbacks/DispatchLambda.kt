/*
 * Packs many unrelated one-argument callbacks into one class. The kind given at construction picks
 * a branch of invoke, and that branch casts payload and the argument to the types it needs, so a
 * mismatched pair fails with a ClassCastException only when invoked. Most branches act for their
 * side effect and return AppUnit.INSTANCE, while some return a computed value. The secondary
 * constructor always selects kind 13, the SMS consent handler. The class itself keeps no state
 * beyond payload and kind.
 */
package app.callbacks

import analytics.DefaultTracker
import analytics.TrackEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.semantics.SemanticsConfiguration
import animation.currentValue
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Season
import auth.AuthToken
import browse.AssetCallback
import client.ClientLog
import client.ValidationStep
import client.expectSuccess
import client.validators
import com.bitmovin.player.api.source.Source
import com.google.android.gms.common.api.Status
import com.npaw.NpawPlugin
import config.InstallBlock
import crash.ErrorReporter
import di.TrackerLocator
import effects.DisposeHandle
import events.EventHandler
import filestore.FileStore
import filestore.StoreFailure
import functions.Callback
import gestures.FloatSource
import id.AppUnit
import input.TextReceiver
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.http.HeadersBuilder
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import java.util.Arrays
import java.util.concurrent.CancellationException
import javaresolve.LazyPackage
import javaresolve.PackageResolver
import jobs.Cancellations
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import layout.NodeOwners
import nav.NavControllers
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealCall
import playback.PlayerAnalytics
import results.Results
import showdetail.SelectSeasonEvent
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandleOwner
import selection.SelectionSemantics
import semantics.SemanticsHelpers
import text.HandleKind
import text.ScrollerState
import textutil.StringChecks
import timber.log.Timber
import tracking.AssetEvent
import transition.ScaleMath
import types.TypeChecks

// Each kind selects one callback body; the payload is the object that body acts on.
class DispatchLambda(val payload: Any?, val kind: Int) : Lambda<Any?>(1), Callback {

    // The effect scope is not kept; only the launcher is used.
    constructor(scope: DisposableEffectScope, launcher: ActivityResultLauncher<Intent>) : this(launcher, 13)

    /**
     * Kinds 3, 4, 7, 8, 15, 17, 18, 19 and 27 return a value; any kind outside 0 to 28, negative
     * ones included, falls to the last branch, which resumes payload as a Unit continuation.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // The argument is ignored; the call only closes the engine held in payload.
        0 -> { (payload as HttpClientEngine).close(); AppUnit.INSTANCE }
        1 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            val key = SelectionSemantics.handleKey
            val handle = HandleKind.Cursor
            val position = (payload as HandleOwner).handlePosition()
            val anchor = HandleAnchor.Middle
            // The cursor handle sits at the owner's current handle position with a middle anchor,
            // and is stored under the selection handle key so semantics consumers can find it.
            val cursor = HandleInfo(handle, position, anchor, true)
            (receiver as SemanticsConfiguration).set(key, cursor)
            AppUnit.INSTANCE
        }
        // The matrix values reach the owner only while the node is attached; for a detached node
        // the call does nothing.
        2 -> { val bounds = (p1 as Matrix).values; val element = (payload as Modifier.Node); if (element.isAttached) { NodeOwners.ownerOf(element).applyTransform(element, bounds) }; AppUnit.INSTANCE }
        // Clamps the delta so the offset stays within 0 and the max state, then returns the delta
        // actually applied. With offset 90, max 100 and delta 25, the target 115 exceeds 100, so
        // the delta becomes 10. With offset 5 and delta -8, the target -3 is below 0, so the delta
        // becomes -5.
        3 -> { var delta = (p1 as Number).toFloat(); val d = payload as ScrollerState; val target = d.offset() + delta; if (target > d.maxState.floatValue()) { delta = d.maxState.floatValue() - d.offset() } else if (target < 0.0f) { delta = -d.offset() }; d.offsetState.update(d.offset() + delta); delta }
        4 -> DisposeHandle(payload as EventHandler, 7)
        // The asset callback runs before the tracker records the AssetEvent, so tracking follows
        // the action even if the callback changes state.
        5 -> { val asset = p1 as Asset; (payload as AssetCallback).invoke(asset); (TrackerLocator.get() as DefaultTracker).track(AssetEvent(asset, 0)); AppUnit.INSTANCE }
        6 -> { (payload as TextReceiver).receive(p1 as AnnotatedString); AppUnit.INSTANCE }
        7 -> {
            // Restores the navigation controller state saved in the bundle.
            val bundle = p1 as Bundle
            val controller = NavControllers.create(payload as Context)
            // The controller reads back its navigator states, back stack and saved back stacks, and
            // whether the deep link was handled.
            controller.restoreState(bundle)
            controller
        }
        // Builds an invariant array type over the class's default type, using the built-ins of the
        // module passed in.
        8 -> (p1 as ModuleDescriptor).builtIns.getArrayType(Variance.INVARIANT, (payload as ClassDescriptor).defaultType)
        9 -> {
            val holder = payload as PlayerAnalytics
            // With no plugin the branch sets nothing.
            val plugin = holder.pluginProvider.invoke() as NpawPlugin?
            if (plugin != null) {
                val analyticsOptions = plugin.analyticsOptions
                val source = holder.player.source
                // A missing source, config or url falls back to "unknown", which matches neither
                // suffix below.
                val url = (source as Source?)?.config?.url ?: "unknown"
                analyticsOptions.setContentContractedResolution(
                    when (StringChecks.endsWith(url, ".mpd", true)) {
                        true -> "dash"
                        false -> if (StringChecks.endsWith(url, ".m3u8", true)) "hls" else "unknown"
                    }
                )
            }
            AppUnit.INSTANCE
        }
        10 -> {
            // Any non-null argument cancels the signal; a null argument leaves it alone.
            if (p1 != null) {
                (payload as CancellationSignal).cancel()
            }
            AppUnit.INSTANCE
        }
        11 -> {
            (payload as ResponseBody?)?.close()
            AppUnit.INSTANCE
        }
        12 -> {
            (payload as RealCall).cancel()
            AppUnit.INSTANCE
        }
        13 -> {
            val intent = p1 as Intent
            val launcher = payload as ActivityResultLauncher<Intent>
            try {
                // Intents with any other action are ignored, and the branch still returns
                // AppUnit.INSTANCE.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                    val bundle = intent.extras
                    val status = bundle?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status
                    val statusFromIntent = status?.statusCode
                    // Only status code 0 leads to launching the consent intent, and a missing
                    // consent extra then does nothing.
                    if (statusFromIntent != null && statusFromIntent == 0) {
                        // The bundle cannot be null here, because a non-null status code could
                        // only have been read from it.
                        val consentIntent = bundle!!.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                        if (consentIntent != null) {
                            launcher.launch(consentIntent, null)
                        }
                    } else if (statusFromIntent != null && statusFromIntent == 15) {
                        ErrorReporter.reportException(null, Exception("SMS retrieval timeout (5 minutes)"))
                    } else {
                        // This branch also covers a missing status, whose code then appears as
                        // "null" in the message.
                        ErrorReporter.reportException(null, Exception("SMS retrieval failed with status code: ${statusFromIntent.toString()}"))
                    }
                }
            } catch (e: Throwable) {
                // Every throwable from the SMS handling is caught; cancellations are neither
                // logged nor recorded, and the Results.failure value is discarded, so the branch
                // always returns AppUnit.INSTANCE.
                try {
                    if (e !is CancellationException) {
                        Timber.tag("runCatchingWithLog")
                        Timber.d(e, "Error: %s", e.message)
                        ErrorReporter.recordFailure(null, e)
                    }
                    Results.failure(e)
                } catch (e1: Throwable) {
                    ErrorReporter.recordFailure(null, e1)
                    Results.failure(e1)
                }
            }
            AppUnit.INSTANCE
        }
        // The state value is read on each invoke, so the semantics always receive the state's
        // value at call time.
        14 -> { SemanticsHelpers.applyValue(p1 as SemanticsPropertyReceiver, (payload as State<*>).value); AppUnit.INSTANCE }
        // Appends the source's current value to the list and reports true, as a list add does.
        15 -> { (p1 as MutableList<Float?>).add((payload as FloatSource).invoke() as Float?); true }
        16 -> {
            val throwable = p1 as Throwable?
            val store = payload as FileStore
            // compareAndSet keeps only the first failure; a later error never replaces a stored
            // one.
            if (throwable != null) {
                store.state.compareAndSet(null, StoreFailure(throwable))
            }
            // The file's path leaves the active set on both success and failure, under the shared
            // lock so that concurrent stores see a consistent set.
            synchronized(FileStore.LOCK) {
                FileStore.activeFiles.remove(store.file().absolutePath)
            }
            AppUnit.INSTANCE
        }
        17 -> {
            val type = p1 as UnwrappedType
            var matches = false
            // The result is true only for a non-error type whose declaration is a type parameter
            // belonging to some declaration other than payload. Class types and payload's own type
            // parameters give false.
            if (!TypeChecks.isErrorType(type)) {
                val declaration = type.constructor.declarationDescriptor
                if (declaration is TypeParameterDescriptor && declaration.containingDeclaration != (payload as DeclarationDescriptor)) {
                    matches = true
                }
            }
            matches
        }
        // Each call builds a new LazyPackage for the given name, and every such package shares the
        // resolver's storage manager.
        18 -> { val fqName = p1 as FqName; val resolver = payload as PackageResolver; LazyPackage(resolver, fqName, resolver.storageManager) }
        // Converts the Dp held in the state to whole pixels at the given density, for the x offset
        // only; 8.dp at density 2 gives IntOffset(16, 0).
        19 -> IntOffset(with(p1 as Density) { ((payload as State<*>).value as Dp).roundToPx() }, 0)
        20 -> { (payload as InstallBlock).invoke(p1 as HttpClient); AppUnit.INSTANCE }
        21 -> {
            val builder = p1 as HttpCallValidatorConfig
            // expectSuccess follows the registry's initialized flag as it is at call time, and
            // each call appends another validation step.
            builder.expectSuccess = (payload as HandlerRegistry).initialized
            builder.validators.add(ValidationStep(2, null))
            AppUnit.INSTANCE
        }
        22 -> {
            val throwable = p1 as Throwable?
            if (throwable != null) {
                // A failed engine job cancels the request job with the engine's error as cause,
                // while normal completion just completes it, so the request never outlives its
                // engine.
                ClientLog.logger.trace("Cancelling request because engine Job failed with error: $throwable")
                (payload as CompletableJob).cancel(Cancellations.create("Engine failed", throwable))
            } else {
                ClientLog.logger.trace("Cancelling request because engine Job completed")
                (payload as CompletableJob).complete()
            }
            AppUnit.INSTANCE
        }
        // Cancels without a cause.
        23 -> { (payload as Job).cancel(null); AppUnit.INSTANCE }
        24 -> {
            val event = p1 as TrackEvent
            // The event is changed in place: it is renamed and gets the season's id and title as
            // properties.
            event.name = "season.select"
            val season = payload as Season
            event.addProperty("contentId", season.id)
            event.addProperty("title", season.title)
            AppUnit.INSTANCE
        }
        25 -> { (payload as EventHandler).invoke(SelectSeasonEvent(p1 as Season)); AppUnit.INSTANCE }
        // An existing Authorization header is removed first so the header ends with exactly one
        // Bearer value; a token "abc" yields "Bearer abc".
        26 -> {
            val headers = p1 as HeadersBuilder
            val value = "Bearer " + (payload as AuthToken).value
            if (headers.contains("Authorization")) {
                headers.remove("Authorization")
            }
            headers.append("Authorization", value)
            AppUnit.INSTANCE
        }
        27 -> {
            // Keeps non-synthetic methods, leaving out an enum's generated values() and valueOf(String).
            val method = p1 as Method
            var keep = false
            if (!method.isSynthetic) {
                if ((payload as ReflectJavaClass).element.isEnum) {
                    val name = method.name
                    // Only the exact enum signatures are excluded: values() with no parameters and
                    // valueOf(String). An overload such as valueOf(Class, String) is kept, and
                    // non-enum classes keep every non-synthetic method.
                    val isEnumAccessor = if (name == "values") {
                        method.parameterTypes.isEmpty()
                    } else if (name == "valueOf") {
                        Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                    } else {
                        false
                    }
                    if (!isEnumAccessor) {
                        keep = true
                    }
                } else {
                    keep = true
                }
            }
            keep
        }
        28 -> {
            val scope = p1 as GraphicsLayerScope
            // The fraction is the state's current animated value, read fresh on each layer update.
            val fraction = ((payload as State<*>).currentValue() as Number).toFloat()
            val d = ScaleMath.currentSize(scope, fraction)
            val e = ScaleMath.targetSize(scope, fraction)
            // A zero target size gives scale 1 instead of dividing by zero; a size of 50 against
            // 100 gives 0.5 on both axes.
            val scale = if (e == 0.0f) 1.0f else d / e
            scope.scaleX = scale
            scope.scaleY = scale
            scope.transformOrigin = ScaleMath.ORIGIN
            AppUnit.INSTANCE
        }
        else -> { (payload as Continuation<Unit>).resumeWith(Result.success(AppUnit.INSTANCE)); AppUnit.INSTANCE }
    }
}
