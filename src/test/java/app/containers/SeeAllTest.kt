package app.containers

import mobile.app.AppHarness
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** See all: a rail's full list, paged from the catalogue by the rail's asset type. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeeAllTest {
    private lateinit var harness: AppHarness

    @Before
    fun start() {
        harness = AppHarness()
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun seeAllOpensTheGridOfTheRail() {
        harness.launch()
        harness.awaitTexts("New movies", "See all")
        harness.click("See all")
        harness.awaitTag("container_grid")
        harness.awaitTexts("New movies", "The Long Road", "Night Market", "Sand and Stars")
        harness.awaitMain("a page of movies") { harness.backend.requestLog.any { it.startsWith("GET /mika/api/assets") } }
    }
}
