package mobile.app

import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events of browsing: a rail's item opened, a details screen's call to action. */
@RunWith(RobolectricTestRunner::class)
class BrowseAnalyticsTest {
    private lateinit var backend: BackendStandIn
    private lateinit var recorder: EventRecorder

    @Before
    fun start() {
        backend = startBackend()
        recorder = recordEvents()
    }

    @After
    fun stop() {
        recorder.stop()
        backend.stop()
    }

    @Test
    fun aRailItemOpenedIsAnItemClickOfItsRail() {
        val activity = launchApp()
        clickText(activity, "Sand and Stars")
        val click = recorder.await("action.click.item").properties!!
        assertEquals(listOf("New movies", "movie-3", "Sand and Stars"), listOf(click["componentTitle"], click["contentId"], click["title"]))
    }

    @Test
    fun playOnADetailsScreenIsItsPrimaryAction() {
        val activity = launchApp(linkIntent("https://media.example/movie/movie-1?autoPlay=false"))
        click(activity, "details_play")
        val action = recorder.await("details_action_clicked").properties!!
        assertEquals(listOf("movie-1", "primary"), listOf(action["content_id"], action["action"]))
        // Play itself goes on: signed out, to sign-in.
        awaitTexts(activity, "Sign in")
    }
}
