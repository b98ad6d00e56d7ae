package mobile.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app1001.common.domain.model.login.App1001CustomEnv
import backend.BackendStandIn
import datasource.LocalUserAuthDataSourceImpl
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as Android does it: the launcher intent opens Mobile1001Activity in the
 * Mobile1001Application, against the stand-in backend. Also the README's start command: it prints
 * what the first screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandInBackend() {
        backend = BackendStandIn.startOnFreePort()
        val app = RuntimeEnvironment.getApplication() as Mobile1001Application
        LocalUserAuthDataSourceImpl(app).setTestingEnv(App1001CustomEnv("stand-in", backend.baseUrl))
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun launcherIntentShowsTheConfiguredNavigation() {
        val app = RuntimeEnvironment.getApplication() as Mobile1001Application
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()

        // The splash stays until the install-referrer check has ended.
        awaitMain("the splash to go") { activity.referrerChecked }
        // The bottom navigation shows the configuration's menu items, as the stand-in serves them.
        val menu = listOf("Home", "Movies", "Series", "My List", "More")
        val texts = awaitMain("the configured navigation") { screenTexts(activity).takeIf { it.containsAll(menu) } }

        println("The first screen shows: " + texts.joinToString(" | "))
        val png = File("target/start-screen.png")
        writeScreenshot(activity, png)
        println("Screenshot: ${png.absolutePath}")
        assertTrue(png.length() > 0)
    }

    /** Runs the main looper, letting time pass, until [check] gives a value (true or non-null). */
    private fun <T : Any> awaitMain(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val value = check()
            if (value != null && value != false) return value
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Every text the activity's compose content shows. */
    private fun screenTexts(activity: Activity): List<String> {
        val roots = ArrayList<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) roots.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun writeScreenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
