package mobile.app

import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
    private lateinit var harness: AppHarness

    @Before
    fun pointTheAppAtTheStandInBackend() {
        harness = AppHarness()
    }

    @After
    fun stopBackend() = harness.stop()

    @Test
    fun launcherIntentShowsTheConfiguredNavigation() {
        val activity = harness.launch()
        // The bottom navigation shows the configuration's menu items, as the stand-in serves them.
        val texts = harness.awaitTexts("Home", "Movies", "Series", "My List", "More")

        println("The first screen shows: " + texts.joinToString(" | "))
        val png = File("target/start-screen.png")
        harness.writeScreenshot(activity, png)
        println("Screenshot: ${png.absolutePath}")
        assertTrue(png.length() > 0)
    }
}
