package mobile.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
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
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// The app as the tests drive it: started from its launcher intent against the stand-in backend,
// and used through what its screens show, as a user would.

/** Starts a stand-in backend and points the app's testing-environment setting at it. */
fun startStandInBackend(): BackendStandIn {
    val backend = BackendStandIn.startOnFreePort()
    val app = RuntimeEnvironment.getApplication() as Mobile1001Application
    LocalUserAuthDataSourceImpl(app).setTestingEnv(App1001CustomEnv("stand-in", backend.baseUrl))
    return backend
}

/** The bottom navigation's items, as the stand-in's configuration names them. */
val MENU = listOf("Home", "Movies", "Series", "My List", "More")

/** Launches Mobile1001Activity from the launcher intent and waits until the configured navigation shows. */
fun launchApp(): Mobile1001Activity {
    val app = RuntimeEnvironment.getApplication() as Mobile1001Application
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
    // The splash stays until the install-referrer check has ended.
    awaitMain("the splash to go") { activity.referrerChecked }
    awaitMain("the configured navigation") { screenTexts(activity).takeIf { it.containsAll(MENU) } }
    return activity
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

/**
 * Every semantics node of the activity's compose content, dialogs included ([merged] as a user
 * perceives them).
 */
fun semanticsNodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> {
    val roots = ArrayList<RootForTest>()
    fun walk(view: View) {
        if (view is RootForTest) roots.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
    (listOf(activity.window.decorView) + windows.filter { it !== activity.window.decorView }).forEach(::walk)
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
}

/** Every text the activity's compose content shows. */
fun screenTexts(activity: Activity): List<String> =
    semanticsNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Whether a node with test tag [tag] shows. */
fun shows(activity: Activity, tag: String): Boolean =
    semanticsNodes(activity, merged = false).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/**
 * Waits for an enabled node tagged or labelled [target] that can be clicked, and clicks it (the
 * last one shown, so a dialog's button before the screen's behind it).
 */
fun click(activity: Activity, target: String) {
    val action = awaitMain("$target to click") {
        semanticsNodes(activity).lastOrNull { node ->
            (node.config.getOrNull(SemanticsProperties.TestTag) == target ||
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == target }) &&
                node.config.getOrNull(SemanticsProperties.Disabled) == null
        }?.config?.getOrNull(SemanticsActions.OnClick)?.action
    }
    action()
    awaitMain("the click to settle") { true }
}

/** Waits for the text field tagged [tag] and types [text] into it. */
fun type(activity: Activity, tag: String, text: String) {
    val action = awaitMain("the field $tag") {
        semanticsNodes(activity, merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.config?.getOrNull(SemanticsActions.SetText)?.action
    }
    action(AnnotatedString(text))
    awaitMain("the typing to settle") { true }
}
