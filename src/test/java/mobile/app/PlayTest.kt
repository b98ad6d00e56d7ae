package mobile.app

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Play on a details screen, which the main view model sends to sign-in for a signed-out user. */
@RunWith(RobolectricTestRunner::class)
class PlayTest {
    @get:Rule val standIn = StandInBackend()

    @Test
    fun signedOutPlayOpensSignIn() {
        val activity = launchApp()
        clickText(activity, "The Long Road")
        click(activity, "details_play")

        awaitMain("sign-in") { screenTexts(activity).contains("Sign in") }
    }
}
