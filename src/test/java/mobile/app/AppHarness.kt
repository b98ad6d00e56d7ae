package mobile.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app1001.common.domain.model.login.App1001CustomEnv
import backend.BackendStandIn
import datasource.LocalUserAuthDataSourceImpl
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app against the stand-in backend, as the tests drive it: [launch] opens Mobile1001Activity
 * from the launcher intent; the other helpers wait on, read and click what its screen shows.
 */
class AppHarness {
    val backend: BackendStandIn = BackendStandIn.startOnFreePort()
    val app = RuntimeEnvironment.getApplication() as Mobile1001Application
    lateinit var activity: Mobile1001Activity

    init {
        LocalUserAuthDataSourceImpl(app).setTestingEnv(App1001CustomEnv("stand-in", backend.baseUrl))
    }

    /** Starts the app from its launcher intent and waits until the splash is gone. */
    fun launch(): Mobile1001Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        // The splash stays until the install-referrer check has ended.
        awaitMain("the splash to go") { activity.referrerChecked }
        return activity
    }

    fun stop() = backend.stop()

    /** Runs the main looper, letting time pass, until [check] gives a value (true or non-null). */
    fun <T : Any> awaitMain(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val value = check()
            if (value != null && value != false) return value
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; the screen shows ${screenTexts()}")
            Thread.sleep(20)
        }
    }

    /** Every semantics node of the activity's compose content, merged as a user sees them. */
    fun nodes(): List<SemanticsNode> {
        val roots = ArrayList<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) roots.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** Every text the activity's compose content shows. */
    fun screenTexts(): List<String> = nodes().flatMap { texts(it) }

    /** Waits until every one of [texts] shows. */
    fun awaitTexts(vararg texts: String): List<String> =
        awaitMain("${texts.toList()}") { screenTexts().takeIf { shown -> texts.all { it in shown } } }

    /** Waits until a node tagged [tag] shows. */
    fun awaitTag(tag: String): SemanticsNode =
        awaitMain("a node tagged $tag") { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }

    /**
     * Waits for the node showing [text] (or tagged [text]) and clicks it: through its click action,
     * or, for text that handles touches itself (a link), by a tap at its middle.
     */
    fun click(text: String) {
        val node = awaitMain("\"$text\" to click") {
            nodes().filter { node -> text in texts(node) || node.config.getOrNull(SemanticsProperties.TestTag) == text }
                .sortedBy { if (it.config.getOrNull(SemanticsActions.OnClick) != null) 0 else 1 }
                .firstOrNull()
        }
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (onClick != null) {
            onClick()
        } else {
            val center = node.boundsInWindow.center
            val view = activity.window.decorView
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the text field tagged [tag]. */
    fun type(tag: String, text: String) {
        val node = awaitMain("field $tag") { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun writeScreenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}
