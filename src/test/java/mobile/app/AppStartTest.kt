package mobile.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import backend.BackendStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        backend = startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun launcherIntentShowsTheConfiguredNavigation() {
        val app = testApp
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

    private fun writeScreenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
