package mobile.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import analytics2.TrackedEvent
import analytics2.Tracker
import app1001.common.domain.model.account.UserCredentials
import app1001.common.domain.model.login.App1001CustomEnv
import backend.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers

/*
 * What the app's tests share: the stand-in backend the app is pointed at, the launch of the
 * launcher activity, the wait on the main looper and what the screen shows.
 */

val testApp: Mobile1001Application get() = RuntimeEnvironment.getApplication() as Mobile1001Application

/** Starts the stand-in backend and points the app's testing-environment setting at it. */
fun startBackend(): BackendStandIn = BackendStandIn.startOnFreePort().also { backend ->
    restartComposeFrames()
    testApp.appComponent.authData.setTestingEnv(App1001CustomEnv("stand-in", backend.baseUrl))
}

/** The stand-in backend of each test of a class ([startBackend] before the test, stopped after it). */
class StandInBackend : ExternalResource() {
    lateinit var server: BackendStandIn
    override fun before() {
        server = startBackend()
    }
    override fun after() = server.stop()
}

/**
 * Compose draws through the dispatcher and Choreographer of the first test in the process.
 * Robolectric's reset between tests drops the messages and the frame they wait for, and starts
 * the clock again behind the times the waiting callbacks were given, so no screen would redraw in
 * a later test: the dispatcher is started again, the waiting callbacks are made due and a frame is
 * taken. A test whose screens keep working to its end calls this last, too.
 */
fun restartComposeFrames() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = dispatcher.choreographer
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    // Compose's dispatcher likewise waits on the dropped messages: it is asked to run its work again.
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) field(AndroidUiDispatcher::class.java, name).set(dispatcher, false)
    dispatcher.dispatch(EmptyCoroutineContext, Runnable { })
    field(Choreographer::class.java, "mFrameScheduled").set(choreographer, false)
    field(Choreographer::class.java, "mLastFrameTimeNanos").set(choreographer, 0L)
    for (queue in field(Choreographer::class.java, "mCallbackQueues").get(choreographer) as Array<*>) {
        var record = field(queue!!.javaClass, "mHead").get(queue)
        while (record != null) {
            field(record.javaClass, "dueTime").setLong(record, 0L)
            record = field(record.javaClass, "next").get(record)
        }
    }
    choreographer.postFrameCallback { }
    idleMain(100)
}

/**
 * Launches the activity Android picks for [intent] (the launcher intent when null; a VIEW intent
 * of a link goes through the manifest's filters) and waits for the configured navigation.
 */
fun launchApp(intent: Intent? = null): Mobile1001Activity {
    val start = intent ?: testApp.packageManager.getLaunchIntentForPackage(testApp.packageName)!!
    val resolved = testApp.packageManager.resolveActivity(start.setPackage(testApp.packageName), 0)
        ?: throw AssertionError("No activity of the app takes $start")
    check(resolved.activityInfo.name == Mobile1001Activity::class.java.name)
    val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, start).setup().get()
    awaitMain("the configured navigation") { screenTexts(activity).contains("Home") }
    return activity
}

/** Keeps the events the app's analytics dispatcher hands its trackers, from [recordEvents] to [stop]. */
class EventRecorder : Tracker {
    val events: MutableList<TrackedEvent> = java.util.Collections.synchronizedList(ArrayList())
    override fun isEnabled() = true
    override fun start() = Unit
    override fun track(event: TrackedEvent) {
        events.add(event)
    }
    override fun dispatch(reason: Int) = Unit

    fun names(): List<String> = events.toList().map { it.name }

    /** Waits until an event named [name] is kept; the first one. */
    fun await(name: String): TrackedEvent = awaitMain(name) { events.toList().firstOrNull { it.name == name } }

    fun stop() {
        (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackers.remove(this)
    }
}

/** Starts keeping the app's analytics events. */
fun recordEvents(): EventRecorder =
    EventRecorder().also { (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackers.add(it) }

/** A VIEW intent of [link], as a browser sends it. */
fun linkIntent(link: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

/**
 * Opens an account named [loginName] (an e-mail or a phone number) on [backend] and keeps its
 * session in the app, as a sign-in does; the user id. Call before the launch.
 */
fun signIn(backend: BackendStandIn, loginName: String = "viewer${System.nanoTime()}@example.com"): String {
    val tokens = http(backend, "POST", "svod/users/sign-up", """{"email":"$loginName","password":"secret123"}""")
    val authToken = tokens["authToken"]!!.jsonPrimitive.content
    val credentials = Json { ignoreUnknownKeys = true }
        .decodeFromString(UserCredentials.serializer(), http(backend, "GET", "svod/users", null, authToken).toString())
    val authData = testApp.appComponent.authData
    authData.setAuthTokens(null, authToken, tokens["refreshToken"]!!.jsonPrimitive.content)
    authData.setUserCredentials(credentials)
    authData.setLoggedIn(true)
    return credentials.userId
}

/** A call to [backend] as another client (a TV, a browser) makes it; its JSON answer. */
fun http(backend: BackendStandIn, method: String, path: String, body: String?, bearer: String? = null) =
    (URL(backend.baseUrl + path).openConnection() as HttpURLConnection).run {
        requestMethod = method
        setRequestProperty("Content-Type", "application/json")
        bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
        }
        Json.parseToJsonElement(inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

/**
 * Runs the main looper for [millis] of its clock. An open popup (a dropdown menu) keeps posting
 * work due at once, so the looper never idles: the tasks run one at a time, a bounded number,
 * and the clock is then moved on.
 */
fun idleMain(millis: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + millis
    for (task in 1..5_000) {
        val next = looper.nextScheduledTaskTime.toMillis()
        if (looper.isIdle && (next == 0L || next > end)) break
        looper.runOneTask()
    }
    if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
}

/** Runs the main looper, letting time pass, until [check] gives a value (true or non-null). */
fun <T : Any> awaitMain(what: String, check: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        idleMain(250)
        val value = check()
        if (value != null && value != false) return value
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** The semantics nodes of the activity's compose content and of its open dialogs, sheets and popups. */
fun screenNodes(activity: Activity): List<SemanticsNode> {
    val roots = ArrayList<RootForTest>()
    fun walk(view: View) {
        if (view is RootForTest) roots.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .filter { it !== activity.window.decorView }.forEach(::walk)
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

/** Every text the activity's compose content and its dialogs show. */
fun screenTexts(activity: Activity): List<String> =
    screenNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks the element tagged [tag], once it shows. */
fun click(activity: Activity, tag: String) {
    val node = awaitMain(tag) { screenNodes(activity).find { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Waits until every one of [texts] shows; what the screen shows then. */
fun awaitTexts(activity: Activity, vararg texts: String): List<String> =
    awaitMain("${texts.toList()}") { screenTexts(activity).takeIf { shown -> texts.all { it in shown } } }

/** Whether an element tagged [tag] shows now. */
fun shows(activity: Activity, tag: String): Boolean =
    screenNodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/** Waits until an element tagged [tag] shows. */
fun awaitTag(activity: Activity, tag: String): SemanticsNode =
    awaitMain(tag) { screenNodes(activity).find { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }

/**
 * Clicks the element showing [text], once it shows: through its click action, or, for text that
 * handles touches itself (a link), by a tap at its middle.
 */
fun clickText(activity: Activity, text: String) {
    val node = awaitMain(text) {
        screenNodes(activity).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .minByOrNull { if (it.config.getOrNull(SemanticsActions.OnClick) != null) 0 else 1 }
    }
    val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action
    if (onClick != null) {
        onClick()
    } else {
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
    }
}

/** Types [text] into the field tagged [tag]. */
fun typeText(activity: Activity, tag: String, text: String) {
    awaitTag(activity, tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Types [text] into the field tagged [tag], then presses the keyboard's action key (search, done). */
fun submitText(activity: Activity, tag: String, text: String) {
    typeText(activity, tag, text)
    val field = awaitMain("the text typed") {
        screenNodes(activity).find { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsProperties.EditableText)?.text == text }
    }
    field.config[SemanticsActions.OnImeAction].action!!.invoke()
}

/** Scrolls the screen's vertical list down by [pixels], so that its later items show. */
fun scrollDown(activity: Activity, pixels: Float = 2000f) {
    val list = awaitMain("a vertical list") {
        screenNodes(activity).find { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
    }
    list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
}
