package mobile.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app1001.common.domain.model.login.App1001CustomEnv
import backend.BackendStandIn
import datasource.LocalUserAuthDataSourceImpl
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in backend and points the app's testing-environment setting at it. */
fun startStandInBackend(): BackendStandIn {
    val backend = BackendStandIn.startOnFreePort()
    val app = RuntimeEnvironment.getApplication() as Mobile1001Application
    LocalUserAuthDataSourceImpl(app).setTestingEnv(App1001CustomEnv("stand-in", backend.baseUrl))
    return backend
}

/** Runs the main looper, letting time pass, until [check] gives a value (true or non-null). */
fun <T : Any> awaitMain(what: String, check: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val value = check()
        if (value != null && value != false) return value
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Runs the main looper for [millis] of its clock. */
fun idleMain(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Every semantics node of the activity's compose content (all its compose roots). */
fun semanticsNodes(activity: Activity): List<SemanticsNode> {
    val roots = ArrayList<RootForTest>()
    fun walk(view: View) {
        if (view is RootForTest) roots.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

/** Every text the activity's compose content shows. */
fun screenTexts(activity: Activity): List<String> =
    semanticsNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The node tagged [tag], once it shows. */
fun awaitTag(activity: Activity, tag: String): SemanticsNode =
    awaitMain("the node $tag") { semanticsNodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }

/** Clicks the node tagged [tag], as a tap on it does. */
fun clickTag(activity: Activity, tag: String) {
    val node = awaitTag(activity, tag)
    checkNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action) { "$tag is not clickable" }.invoke()
}

/** Clicks the node showing [text]. */
fun clickText(activity: Activity, text: String) {
    val node = awaitMain("the text $text") {
        semanticsNodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }
    checkNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action) { "$text is not clickable" }.invoke()
}
