package app.mycontent

import backend.BackendStandIn
import mobile.app.awaitTag
import mobile.app.awaitTexts
import mobile.app.click
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.signIn
import mobile.app.startBackend
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My List: the signed-in account's favourites, as Watchlist on a details screen adds them. */
@RunWith(RobolectricTestRunner::class)
class MyListTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTitleAddedToMyListShowsThere() {
        signIn(backend)
        val activity = launchApp()
        clickText(activity, "River Town")
        awaitTexts(activity, "River Town S1 E1")
        click(activity, "action_My list")
        awaitTag(activity, "show_in_watchlist")
        clickText(activity, "My List")
        awaitTag(activity, "my_content_screen")
        awaitTexts(activity, "River Town")
    }

    @Test
    fun signedOutMyListOffersSignIn() {
        val activity = launchApp()
        clickText(activity, "My List")
        click(activity, "my_content_sign_in")
        awaitTag(activity, "sign_in_screen")
    }
}
