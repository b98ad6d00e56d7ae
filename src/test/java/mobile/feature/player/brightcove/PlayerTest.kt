package mobile.feature.player.brightcove

import app1001.common.domain.model.AssetMedia
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import android.os.Looper
import backend.BackendStandIn
import java.time.Duration
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.awaitMain
import mobile.app.screenTexts
import mobile.app.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player, opened as the main screen opens it for a title, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    /** Starts the player with the intent the main screen's playContent builds for [media]. */
    private fun openPlayer(media: Media): BitmovinPlayerActivity {
        val app = RuntimeEnvironment.getApplication() as Mobile1001Application
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        main.playContent(media)
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(BitmovinPlayerActivity::class.java, intent).setup().get()
    }

    private fun BitmovinPlayerActivity.state() = playerViewModel.playerState.value

    @Test
    fun aTitlePlaysTheStandInStream() {
        val player = openPlayer(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { player.state().isPlaying }
        assertEquals(backend.baseUrl + "streams/movie-1/master.m3u8", player.playerViewModel.eventEmitter.source?.config?.url)
        assertEquals(6420_000L, player.state().duration)
        assertTrue(backend.requestLog.contains("GET /svod/content/movie-1/token"))
        val before = player.state().currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(player.state().currentPosition >= before + 4_000)
        assertTrue(screenTexts(player).contains("The Long Road"))
    }
}
