package mobile.app

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Play on a details screen: to sign-in for a signed-out user, to the consent of a title that asks for one. */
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

    @Test
    fun theConsentSheetNamesTheTitleItAsksAbout() {
        signIn(standIn.server)
        val activity = launchApp()
        clickText(activity, "Sand and Stars")
        click(activity, "details_play")

        awaitTexts(activity, "Rated 18+", "Sand and Stars is for viewers aged 18 and over.")
    }
}
