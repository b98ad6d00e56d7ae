/*
 * Checks the analytics events the app hands its trackers. An EventRecorder is added in @Before and
 * removed in @After, so each test sees only the events raised while it runs. The screens are
 * driven through the shared launch and click helpers. Assertions read the recorded names or the
 * first event of a given name. The language test also waits on the backend's requestLog and on
 * which side of the screen the bottom bar's More item sits.
 */
package mobile.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events the app sends: when it starts, and as the user browses. */
@RunWith(RobolectricTestRunner::class)
class LaunchAnalyticsTest {
    @get:Rule val standIn = StandInBackend()
    private val backend get() = standIn.server
    private lateinit var recorder: EventRecorder

    @Before
    fun start() {
        recorder = recordEvents()
    }

    @After
    fun stop() = recorder.stop()

    private fun names() = recorder.names()

    @Test
    fun onlyTheFirstStartCountsAsFirst() {
        launchApp()
        awaitMain("the launch events") { names().containsAll(listOf("app_launch_first_time", "app_launch")) }
        val launch = recorder.events.first { it.name == "app_launch" }
        assertEquals("Anonymous", launch.properties!!["subscription_status"])

        // Clearing the events makes only the second launch's events count. The filter below then
        // proves that app_launch_first_time is not raised again, and that app_launch is raised
        // exactly once.
        recorder.events.clear()
        launchApp()
        awaitMain("the second launch") { names().contains("app_launch") }
        assertEquals(listOf("app_launch"), names().filter { it.startsWith("app_launch") })
    }

    @Test
    fun aRailItemOpenedIsAnItemClickOfItsRail() {
        val activity = launchApp()
        clickText(activity, "Sand and Stars")
        val click = recorder.await("action.click.item").properties!!
        // The three values are compared as one list, so a mismatch reports all of them together.
        assertEquals(listOf("New movies", "movie-3", "Sand and Stars"), listOf(click["componentTitle"], click["contentId"], click["title"]))
        awaitTag(activity, "details_labels")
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

    @Test
    fun pickingArabicLoadsItsDictionaryAndCountsAsALanguageChange() {
        val activity = launchApp()
        val width = activity.window.decorView.width
        // This returns null while no More item is laid out, and awaitMain keeps retrying until one
        // is. The first wait confirms the left-to-right position before the switch, so the later
        // left-edge check proves that the direction changed.
        fun moreItemX() = screenNodes(activity).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "More" }
        }?.boundsInWindow?.center?.x
        awaitMain("More at the right edge") { moreItemX()?.takeIf { it > width / 2 } }
        clickText(activity, "More")
        clickText(activity, "Select language")
        click(activity, "language_ar")
        recorder.await("language.change")
        awaitMain("the Arabic dictionary") { backend.requestLog.any { it.startsWith("GET /cms/api/dictionary/ar") } }
        // Right to left: the bottom bar's last item moves to the left edge.
        awaitMain("More at the left edge") { moreItemX()?.takeIf { it < width / 2 } }
        // The selector checks the applied language.
        awaitMain("Arabic checked") { awaitTag(activity, "language_ar").config.getOrNull(SemanticsProperties.Selected)?.takeIf { it } }
        // Only one language stays selected: English is now unchecked, not left selected next to
        // Arabic.
        assertEquals(false, awaitTag(activity, "language_en").config.getOrNull(SemanticsProperties.Selected))
    }
}
