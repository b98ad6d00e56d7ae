package mobile.app

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's links, opened from outside the app while a user is signed in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule val standIn = StandInBackend()
    private val backend get() = standIn.server

    @Test
    fun howToWatchLinkOpensTheContentsAccessOptions() {
        val userId = signIn(backend)
        val activity = launchApp(linkIntent("https://media.example/how-to-watch?userId=$userId&contentId=movie-2&contentType=movie"))

        // A paid title for a user without its package: the partners that give access are offered.
        awaitTag(activity, "b2b_providers")
    }

    @Test
    fun linkForAnotherAccountAsksToSwitch() {
        signIn(backend)
        val activity = launchApp(linkIntent("https://media.example/my-subscription?userId=someone-else"))

        awaitMain("the different-account dialog") { screenTexts(activity).contains("Different account detected") }
    }
}
