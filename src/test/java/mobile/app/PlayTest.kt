package mobile.app

import app1001.common.domain.model.Media
import backend.BackendStandIn
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Play on a details screen, which the main view model lets through or sends to sign-in. */
@RunWith(RobolectricTestRunner::class)
class PlayTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun freeTitlePlaysInThePlayer() {
        signIn(backend)
        val activity = launchApp()
        clickText(activity, "The Long Road")
        click(activity, "details_play")

        val player = awaitMain("the player") {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == BitmovinPlayerActivity::class.java.name }
        }
        @Suppress("DEPRECATION")
        assertEquals("movie-1", (player.getSerializableExtra("KEY_ARG_MEDIA") as Media).asset.id)
    }

    @Test
    fun signedOutPlayOpensSignIn() {
        val activity = launchApp()
        clickText(activity, "The Long Road")
        click(activity, "details_play")

        awaitMain("sign-in") { screenTexts(activity).contains("Sign in") }
    }
}
