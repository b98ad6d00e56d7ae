package app.containers

import backend.BackendStandIn
import mobile.app.awaitMain
import mobile.app.awaitTag
import mobile.app.awaitTexts
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.linkIntent
import mobile.app.startBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The modular page: Home's containers load their items from the catalogue, as rails with See all. */
@RunWith(RobolectricTestRunner::class)
class HomeRailsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun homeRailsListTheirItems() {
        val activity = launchApp()
        awaitTexts(activity, "Featured", "Night Market", "River Town", "New movies", "Sand and Stars", "See all")
        assertTrue(backend.requestLog.any { it.startsWith("GET /search/content") })
    }

    @Test
    fun seeAllOpensTheGridOfTheRail() {
        val activity = launchApp()
        awaitTexts(activity, "New movies", "See all")
        clickText(activity, "See all")
        awaitTag(activity, "container_grid")
        awaitTexts(activity, "The Long Road", "Night Market", "Sand and Stars")
        awaitMain("a page of movies") { backend.requestLog.any { it.startsWith("GET /mika/api/assets") } }
    }

    @Test
    fun aCategoryLinkOpensTheGridOfItsType() {
        val activity = launchApp(linkIntent("https://media.example/category/show?type=show&title=Series"))
        awaitTag(activity, "container_grid")
        awaitTexts(activity, "Series", "River Town", "Quiz Nights")
    }
}
