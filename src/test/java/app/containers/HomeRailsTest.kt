package app.containers

import mobile.app.AppHarness
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The modular page: Home's containers load their items from the catalogue and show them as rails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeRailsTest {
    private lateinit var harness: AppHarness

    @Before
    fun start() {
        harness = AppHarness()
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun homeRailsListTheirItems() {
        harness.launch()
        harness.awaitTexts("Featured", "Night Market", "River Town", "New movies", "See all")
        assertTrue(harness.backend.requestLog.any { it.startsWith("GET /search/content") })
    }
}
