package mobile.app

import backend.BackendStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's links, opened from outside the app while a user is signed in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun howToWatchLinkOpensTheContentsAccessOptions() {
        val userId = signIn(backend)
        val activity = launchApp(linkIntent("https://media.example/how-to-watch?userId=$userId&contentId=movie-2&contentType=movie"))

        // A paid title for a user without its package: the partners that give access are offered.
        awaitMain("the access options") { activity.mainViewModel.b2bAccessState.value.isVisible }
        awaitMain("the partners") { backend.requestLog.contains("GET /svod/b2b/providers") }
    }

    @Test
    fun linkForAnotherAccountAsksToSwitch() {
        signIn(backend)
        val activity = launchApp(linkIntent("https://media.example/my-subscription?userId=someone-else"))

        awaitMain("the different-account dialog") { screenTexts(activity).contains("Different account detected") }
    }
}
