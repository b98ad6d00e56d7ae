/*
 * Packs up to four untyped values and a mode number into a no-argument function object, so one
 * class can serve as many different click, sheet, cleanup and analytics callbacks. Each call to
 * invoke switches on mode, casts the four slots to the types that branch expects, and runs that
 * branch's work. The work ranges from navigation and sheet or pager animation to tracking events,
 * closing and deleting a workspace, and reflective lookup of a module function. The two secondary
 * constructors fill the slots in the layout that modes 10 and 2 read, while every other mode
 * depends on the primary constructor receiving values in matching slots.
 */
package app.more

import Be.N_2
import T.P_2
import T.h0_2
import Ve.c0_2
import analytics2.AccountSubscriptionTrackingContext
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.ContentDetailsTabType
import com.google.accompanist.pager.PagerState
import di.AnalyticsHolder
import events.ActionEvent
import events.TrackedEvent
import home.ItemEvent
import home.readFlag
import home.readValue
import io.ktor.server.application.Application
import java.io.File
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlin.reflect.KParameter
import kotlin.reflect.full.functions
import kotlin.reflect.jvm.kotlinFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.ContentItem
import app.subscription.details.SubscriptionClickTracker
import tracking.EventTracker
import tracking.TrackingSource
import ui.ClickHandler
import v.G_2
import v.e0_2

/**
 * The slots have no fixed meaning: which value sits in first through fourth, and its type, is
 * decided per mode inside invoke, so a value of the wrong type only fails, with a cast exception,
 * when that mode runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
public class ActionRunner(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val mode: Int,
) : () -> Any? {
    
    /**
     * Builds a mode 10 runner, placing item, callback, tracker and provider in the slots that mode
     * casts them from.
     */
    public constructor(tracker: EventTracker, item: ContentItem, provider: Pe.b_2, callback: (ContentItem) -> Unit) : this(
        first = item,
        second = callback,
        third = tracker,
        fourth = provider,
        mode = 10,
    )

    /**
     * Builds a mode 2 runner, which delivers text to callback and then hides the sheet on the
     * given scope.
     */
    public constructor(callback: (String) -> Unit, text: String, navAction: CoroutineScope, stateHolder: SheetState) : this(
        first = text,
        second = callback,
        third = navAction,
        fourth = stateHolder,
        mode = 2,
    )
    
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (mode) {
            0 ->{
                // Mode 0: a signed-out user opening an item that needs sign-in gets a copy with
                // nextAction set to the sign-in destination passed to second instead; a signed-in
                // user, or an item without requiresSignIn, falls through to the plain action in
                // third.
                val authState = (fourth as State<*>).value as AuthState
                if (!authState.isLoggedIn()) {
                    val item = first as ContentItem
                    if (item.requiresSignIn) {
                        val updatedItem = item.copy(nextAction = "sign-in_destination")
                        val navigateIfNotSubscribed = second as (ContentItem) -> Unit
                        navigateIfNotSubscribed.invoke(updatedItem)
                        return Unit
                    }
                }
                val action = third as () -> Unit
                action.invoke()
            }
            1 ->{
                // Mode 1 is the only branch that returns its own result rather than Unit.
                return Be.e_2.m(first as N_2, (second as Ce.b_2).E0(third as Ee.e_2), fourth as Ee.e_2)
            }
            2 ->{
                val text = first as String
                val callback = second as (String) -> Unit
                callback.invoke(text)
                val stateHolder = fourth as SheetState
                val navAction = third as CoroutineScope
                // The callback runs synchronously before the hide is launched, so the text is
                // delivered regardless of how the sheet animation ends.
                navAction.launch { stateHolder.hide() }
            }
            3 ->{
                val pagerState = second as PagerState
                val item = fourth as ContentDetailsTabType?
                val contentType = third as List<ContentDetailsTabType>
                val navAction = first as CoroutineScope
                // Scrolls to the item's position in the tab list; with tabs [A, B, C] and item C,
                // the pager animates to page 2.
                navAction.launch { pagerState.animateScrollToPage(contentType.indexOf(item)) }
            }
            4 ->{
                val stateHolder = first as SheetState
                val target = second as CoroutineScope
                // An expanded sheet that also has a partially expanded state is only collapsed to
                // partial, with the animatable in third animated to 0 alongside; otherwise the
                // sheet is hidden and the dismiss callback runs once that hide job completes,
                // including on cancellation.
                if (stateHolder.currentValue == SheetValue.Expanded && stateHolder.hasPartiallyExpandedState) {
                    val value = third as Animatable<Float, *>
                    target.launch { value.animateTo(0f) }
                    target.launch { stateHolder.partialExpand() }
                    return Unit
                }
                val job = target.launch { stateHolder.hide() }
                val dismiss = fourth as () -> Unit
                job.invokeOnCompletion { dismiss() }
            }
            5 -> {
                val viewModel = first as P_2
                val item = second as () -> Unit
                val nav = third as h0_2
                val navOptions = fourth as f1.m_2
                // Mode 5 forwards slots two to four, in slot order, to b on the P_2 in first.
                viewModel.b(item,nav,navOptions)
            }
            6 ->{
                val shouldClearData = first as Ref.BooleanRef
                val environment = second as Lazy<*>
                val workspace = third as dc.C_2
                val folder = fourth as File

                // The shared flag is set before anything is closed, so code holding the same
                // BooleanRef sees it; the lazy environment is closed only if already created,
                // which avoids building it just to close it.
                shouldClearData.element = true
                if (environment.isInitialized()) (environment.value as Lc.h_2).close()
                workspace.a()
                folder.delete()
            }
            7 ->{
                val nav = first as j1.o_2
                val item = second as () -> Unit
                val idName = third as j1.m_2
                val navOptions = fourth as f1.m_2
                // Same forwarding shape as mode 5, with the receiver in first and the identifier
                // in third.
                nav.c(item,idName,navOptions)
            }
            8 ->{
                // Looks up the module function named by the fully qualified name and runs it on the application
                val environment = first as sc.f_2
                val contextClassLoader = second as ClassLoader
                val actionName = third as String
                val application = fourth as Application

                // Splits at the last dot or hash: a.b.SetupKt.module gives class a.b.SetupKt and
                // function module, and a name with neither character is rejected.
                val separator = actionName.lastIndexOfAny(".#".toCharArray())
                if (separator == -1) {
                    throw tc.d_2("Module function cannot be found for the fully qualified name '$actionName'")
                }
                val className = actionName.substring(0, separator)
                val functionName = actionName.substring(separator + 1)
                val cls = try {
                    contextClassLoader.loadClass(className)
                } catch (_: ClassNotFoundException) {
                    null
                } ?: throw tc.d_2("Module function cannot be found for the fully qualified name '$actionName'")

                // First attempt: static JVM methods with that name that have a Kotlin counterpart
                // and pass tc.b_2.b; tc.b_2.a picks one, and a pick with no instance parameter is
                // run through ng.a_2.b with a null receiver.
                val functions =
                    cls.methods
                        .filter { m -> m.name == functionName && Modifier.isStatic(m.modifiers) }
                        .mapNotNull { it.kotlinFunction }
                        .filter { tc.b_2.b(it) }
                val functionCandidate = tc.b_2.a(functions)
                if (functionCandidate != null) {
                    // Static functions without an instance parameter are called directly
                    if (functionCandidate.parameters.none { it.kind == KParameter.Kind.INSTANCE }) {
                        ng.a_2.b(environment, null, functionCandidate, application)
                        return Unit
                    }
                }

                try {
                    // Second attempt: a class implementing Function1 is treated as a lambda, which
                    // must have exactly one declared constructor taking no arguments; it is
                    // created reflectively and called with the application, and a
                    // NoSuchMethodError here is swallowed so lookup continues.
                    if (Function1::class.java.isAssignableFrom(cls)) {
                        val constructor = cls.declaredConstructors.single()
                        if (constructor.parameterCount != 0) {
                            throw tc.d_2("Module function with captured variables cannot be instantiated '$actionName'")
                        }
                        constructor.isAccessible = true
                        val simpleFunctionClass = constructor.newInstance() as (Application) -> Unit
                        simpleFunctionClass(application)
                        return Unit
                    }
                } catch (_: NoSuchMethodError) {
                }

                // Last attempt: only a class whose Kotlin Metadata kind is 1 is searched for a
                // member function of that name that passes tc.b_2.b.
                val compiledClass = cls.getAnnotation(Metadata::class.java)?.takeIf { it.kind == 1 }?.let { cls.kotlin }
                    ?: throw tc.d_2("Module function cannot be found for the fully qualified name '$actionName'")
                val matchingFunctions = compiledClass.functions.filter { it.name == functionName && tc.b_2.b(it) }
                val moduleFunction = tc.b_2.a(matchingFunctions)
                    ?: throw ClassNotFoundException("Module function cannot be found for the fully qualified name '$actionName'")
                // The receiver is the object instance when the class is an object declaration;
                // otherwise it is built through a constructor whose parameters are all optional or
                // accepted by tc.b_2.d or tc.b_2.c, run through ng.a_2.b.
                val instance = compiledClass.objectInstance ?: run {
                    val applicableConstructors = compiledClass.constructors.filter { constructor ->
                        constructor.parameters.all { it.isOptional || tc.b_2.d(it, tc.b_2.b) || tc.b_2.c(it) }
                    }
                    val cfgFunction = tc.b_2.a(applicableConstructors)
                        ?: throw RuntimeException("There are no applicable constructors found in class $compiledClass")
                    ng.a_2.b(environment, null, cfgFunction, application)
                }
                ng.a_2.b(environment, instance, moduleFunction, application)
            }
            9 ->{
                val m = first as Number
                val combinedState = second as v.H_2
                val m2 = third as Number
                // Mode 9 recomputes only when either number differs from the stored pair;
                // comparison uses the boxed values' equals, so Int 1 and Double 1.0 count as
                // different. On a change the pair is stored first, so e is rebuilt from the new
                // values, and the flags are then updated.
                if (!(m == combinedState.a && m2 == combinedState.b)) {
                    combinedState.a = m
                    combinedState.b = m2
                    val states = fourth as G_2
                    combinedState.e = e0_2(states,combinedState.c,m,m2,null)
                    (combinedState.i.b as MutableState<Boolean>).value = true
                    combinedState.f = false
                    combinedState.g = true
                }
            }
            10 ->{
                val item = first as ContentItem
                val tracker =third as EventTracker
                // Mode 10 reports the item to the tracker, then sends an ItemEvent with 0 when its
                // id matches the first entry from provider and 1 otherwise, then one with 2 in
                // every case, and only after these passes the item to callback.
                tracker.track(item.id, TrackingSource.NAVIGATION)
                val provider_ =fourth as Pe.b_2
                if ((provider_.first() as ContentItem).id == item.id) {
                    AnalyticsHolder.dispatcher().track(ItemEvent(item, 0))
                } else {
                    AnalyticsHolder.dispatcher().track(ItemEvent(item, 1))
                }
                AnalyticsHolder.dispatcher().track(ItemEvent(item, 2))

                val callback = second as (ContentItem) -> Unit
                callback(item)
            }
            11 ->{
                val onClick = first as ClickHandler
                // Mode 11 runs the click handler first, then resets the tracker before starting it
                // again with the value read from fourth and the flag read from third.
                onClick.invoke(ActionEvent)
                val queue = second as EventTracker
                queue.reset()
                val flag = readFlag(third as c0_2)
                queue.start(readValue(fourth as c0_2), flag)
            }
            else ->{
                // Any mode not matched above, including negative ones, is a subscribe click: two
                // analytics events carry the context and the CTA label, then the URL in fourth is
                // opened with a view intent from the context in third.
                val context = first as AccountSubscriptionTrackingContext
                val ctaLabel = second as String
                AnalyticsHolder.dispatcher().track(TrackedEvent("subscriptions_subscribe_clicked", context) { ctaLabel })
                AnalyticsHolder.dispatcher().track(SubscriptionClickTracker)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fourth as String))
                (third as Context).startActivity(intent)
            }
        }
        // Every mode except 1 ends up returning Unit, whether through an early return or this
        // line.
        return Unit
    }
}
