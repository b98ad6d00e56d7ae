/*
 * Runs the player activity under Robolectric against a BackendStandIn started for each test, with
 * an anonymous tracker that records analytics events. playerController builds the main activity,
 * calls its playContent, then builds BitmovinPlayerActivity from the intent the main activity
 * started, so the player gets the same intent a tap would give it. Tests then poll playerState,
 * the eventEmitter and the screen's texts through awaitMain and idleMain. @After undoes the shared
 * state: the tracker, the backend and CastContextStandIn's devices, loaded media and connection,
 * which would otherwise carry into later tests.
 */
package mobile.feature.player.brightcove

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import analytics2.TrackedEvent
import analytics2.Tracker
import android.media.AudioManager
import app1001.common.domain.model.AssetMedia
import app1001.common.domain.model.Episode
import app1001.common.domain.model.EpisodeMedia
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.player.MediaPlayerEvent
import backend.BackendStandIn
import castreceiver.CastContextStandIn
import com.npaw.NpawPluginProvider
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mobile.app.Mobile1001Activity
import mobile.app.awaitMain
import mobile.app.awaitTag
import mobile.app.click
import mobile.app.idleMain
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.restartComposeFrames
import mobile.app.screenTexts
import mobile.app.signIn
import mobile.app.startBackend
import mobile.app.testApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import tv.app1001.android.R

/** The player, opened as the main screen opens it for a title, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * This field is lateinit and var because start() sets it and the retry test replaces it with a
     * backend on the same port. stop() therefore stops whichever one is current.
     */
    private lateinit var backend: BackendStandIn

    /** Keeps the events the app's analytics dispatcher hands its trackers. */
    private val recorder = object : Tracker {
        // The list is synchronized because the tests read it while track adds to it.
        val events = java.util.Collections.synchronizedList(ArrayList<TrackedEvent>())
        override fun isEnabled() = true
        override fun start() = Unit
        override fun track(event: TrackedEvent) {
            events.add(event)
        }
        override fun dispatch(reason: Int) = Unit
    }

    @Before
    fun start() {
        // The backend is started here rather than through a StandInBackend rule, so this class
        // owns the field and one test can put a new server in it.
        backend = startBackend()
        (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackers.add(recorder)
    }

    @After
    fun stop() {
        (AnalyticsProvider.tracker() as CompositeEventDispatcher).trackers.remove(recorder)
        backend.stop()
        // CastContextStandIn is reached as a singleton, so its connection, devices and loaded
        // media are reset here. Otherwise the next test would start with a connected session and
        // old media.
        CastContextStandIn.disconnect()
        CastContextStandIn.devices.value = emptyList()
        CastContextStandIn.loaded.clear()
        // The players of this test keep drawing: their work is done before the next test.
        restartComposeFrames()
    }

    /** Starts the player with the intent the main screen's playContent builds for [media]. */
    private fun openPlayer(media: Media): BitmovinPlayerActivity = playerController(media).get()

    /**
     * The main activity is set up fully before playContent. Robolectric does not launch the
     * activity that playContent starts, so its intent is taken from nextStartedActivity and built
     * here. Callers that keep the controller can drive pause, stop and destroy themselves.
     */
    private fun playerController(media: Media): ActivityController<BitmovinPlayerActivity> {
        val launch = testApp.packageManager.getLaunchIntentForPackage(testApp.packageName)!!
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        main.playContent(media)
        return Robolectric.buildActivity(BitmovinPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * Each call reads the StateFlow's current value again, so awaitMain lambdas see every update.
     */
    private fun BitmovinPlayerActivity.state() = playerViewModel.playerState.value

    @Test
    fun playOpensThePlayerAndItPlaysTheStream() {
        signIn(backend)
        val main = launchApp()
        clickText(main, "The Long Road")
        click(main, "details_play")
        // nextStartedActivity gives null until the details_play click has started the player, so
        // awaitMain keeps retrying.
        val intent = awaitMain("the player") { shadowOf(main).nextStartedActivity }
        val player = Robolectric.buildActivity(BitmovinPlayerActivity::class.java, intent).setup().get()
        awaitMain("playback") { player.state().isPlaying }
        assertEquals(backend.baseUrl + "streams/movie-1/master.m3u8", player.playerViewModel.eventEmitter.source?.config?.url)
        assertEquals(6420_000L, player.state().duration)
        assertTrue(backend.requestLog.contains("GET /svod/content/movie-1/token"))
        // The title carries its own stream, which plays through the gateway's licence server.
        assertEquals(backend.baseUrl + "svod/drm/license", player.playerViewModel.eventEmitter.source?.config?.drmConfig?.licenseUrl)
        val before = player.state().currentPosition
        idleMain(5_000)
        // idleMain moves the main looper's clock by 5,000 ms. Requiring at least 4,000 ms of
        // progress leaves room for where playback stood when the clock moved.
        assertTrue(player.state().currentPosition >= before + 4_000)
        assertTrue(screenTexts(player).contains("The Long Road"))
        // The playback's analytics: the app's start event and the video analytics of the title.
        assertTrue(recorder.events.any { it.name == "playback_started" })
        assertEquals("hls", NpawPluginProvider.getInstance()!!.analyticsOptions.contentContractedResolution)
    }

    @Test
    fun pauseAndForwardAct() {
        val player = openPlayer(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { player.state().isPlaying }
        click(player, "player_screen_play_pause_button")
        // The forward step is checked only after the pause, so currentTime does not move between
        // the read and the check.
        awaitMain("the pause") { !player.playerViewModel.eventEmitter.isPlaying }
        val at = player.playerViewModel.eventEmitter.currentTime
        click(player, "player_screen_forward_button")
        // Forward adds 10 seconds: for example, 12.0 becomes 22.0, within 0.01.
        assertEquals(at + 10.0, player.playerViewModel.eventEmitter.currentTime, 0.01)
    }

    @Test
    fun leavingThePlayerMutedGivesTheVolumeBack() {
        val audio = testApp.getSystemService(AudioManager::class.java)!!
        // Setting 7 first lets the last assertion show that the player restored the volume it
        // found, not some default.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        val controller = playerController(AssetMedia(Movie("movie-1", "The Long Road")))
        val player = controller.get()
        awaitMain("playback") { player.state().isPlaying }
        player.playerViewModel.processEvent(MediaPlayerEvent.ToggleMute)
        // ToggleMute silences the music stream by setting its volume to 0. That is why leaving the
        // player has a volume to give back.
        awaitMain("the silenced stream") { audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 }
        // pause, stop and destroy walk the lifecycle a user leaving the player would cause. The
        // assertion follows at once, with no wait.
        controller.pause().stop().destroy()
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun leavingCountsTheTitleCompletedByThePartPlayedNotByTheTimeSpent() {
        val paused = playerController(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { paused.get().state().isPlaying }
        click(paused.get(), "player_screen_play_pause_button")
        awaitMain("the pause") { !paused.get().playerViewModel.eventEmitter.isPlaying }
        // Two hours pass while paused. Leaving without a completion event shows that elapsed time
        // alone does not count.
        ShadowSystemClock.advanceBy(Duration.ofHours(2))
        paused.pause().stop().destroy()
        assertTrue(recorder.events.none { it.name == "playback_title_completed" })
        val nearTheEnd = playerController(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { nearTheEnd.get().state().isPlaying }
        // seek takes seconds. With the 6,420,000 ms duration asserted for movie-1 above, 6,000 s
        // is about 0.93 of the title, past the 0.9 fraction awaited next.
        nearTheEnd.get().playerViewModel.eventEmitter.seek(6_000.0)
        awaitMain("the position") { nearTheEnd.get().playerViewModel.playerSeekbarState.value.seekBarFraction >= 0.9f }
        nearTheEnd.pause().stop().destroy()
        assertTrue(recorder.events.any { it.name == "playback_title_completed" })
    }

    @Test
    fun theSettingsSheetSwitchesTheQuality() {
        val player = openPlayer(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { player.state().isPlaying }
        // video-1 is the quality chosen at start. Picking the 720p row switches to video-0 at
        // once, before the sheet has closed.
        assertEquals("video-1", player.playerViewModel.eventEmitter.videoQuality?.id)
        click(player, "player_screen_settings_button")
        clickText(player, "720p")
        assertEquals("video-0", player.playerViewModel.eventEmitter.videoQuality?.id)
        awaitMain("the sheet to close") { !player.state().showSettings }
    }

    @Test
    fun theEndOfAnEpisodeCountsDownAndPlaysTheNext() {
        val episode = Episode("show-1-s1-e1", "River Town S1 E1", "show-1", "show-1-s1", 1, 1)
        // The viewer comes from the show's page, which knew the show's seasons.
        runBlocking { testApp.appComponent.catalogueShows.observeShow("show-1").first() }
        // The player opens only after the show has been observed, so the seasons the next-episode
        // lookup needs are already loaded.
        val player = openPlayer(EpisodeMedia(episode))
        awaitMain("playback") { player.state().isPlaying }
        // nextEpisode stays null until the player has found it, and awaitMain keeps retrying until
        // then.
        assertEquals("show-1-s1-e2", awaitMain("the next episode") { player.state().nextEpisode }.id)
        player.playerViewModel.processEvent(MediaPlayerEvent.SeekTo(2_694_000f))
        // ToggleControls is sent only when the controls are hidden, because sending it while they
        // show would hide them, and the countdown text is read from the screen.
        if (!player.state().showControls) player.playerViewModel.processEvent(MediaPlayerEvent.ToggleControls)
        awaitMain("the countdown") { screenTexts(player).contains(player.getString(R.string.next_episode_in)) }
        // Both the asset id and isPlaying must hold, so the wait ends only once the second episode
        // has actually started.
        awaitMain("the next episode to play") { player.state().media?.asset?.id == "show-1-s1-e2" && player.state().isPlaying }
    }

    @Test
    fun aStreamThatIsNotServedShowsTheErrorAndRetryPlaysOnceItIs() {
        // The port is kept so the backend comes back at the same baseUrl that startBackend pointed
        // the app at. A new port would leave the retry calling an address nothing serves.
        val port = URL(backend.baseUrl).port
        backend.stop()
        val player = openPlayer(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("the error screen") { screenTexts(player).contains(player.getString(R.string.player_retry)) }
        backend = BackendStandIn(port).start()
        // The retry label is read from the app's resources, the same string the error screen
        // shows.
        clickText(player, player.getString(R.string.player_retry))
        awaitMain("playback") { player.state().isPlaying }
        assertTrue(!player.state().showError)
    }

    @Test
    fun aPreRollShowsTheAdOverlayAndMuteWorks() {
        val player = openPlayer(AssetMedia(Movie("movie-3", "Sand and Stars")))
        awaitMain("the ad overlay") { screenTexts(player).contains("Ad 1/1") }
        // Only the prefix is matched, because the countdown's digits change while the ad plays.
        assertTrue(screenTexts(player).any { it.startsWith("00 : 1") })
        click(player, "player_screen_ad_mute_button")
        assertTrue(player.playerViewModel.eventEmitter.isMuted)
        // Two clicks check that both mute and unmute reach the emitter, each read straight after
        // its click.
        click(player, "player_screen_ad_mute_button")
        assertTrue(!player.playerViewModel.eventEmitter.isMuted)
        // The wait ends only when the ad break is over and the title is playing. After that, the
        // overlay text must be gone.
        awaitMain("the title after the ad") { !player.state().isAdBreak && player.state().isPlaying }
        assertTrue(!screenTexts(player).contains("Ad 1/1"))
    }

    @Test
    fun playingAgainResumesWhereTheViewerLeft() {
        val movie = AssetMedia(Movie("movie-1", "The Long Road"))
        val first = openPlayer(movie)
        awaitMain("playback") { first.state().isPlaying }
        // 30,000 ms of main-looper time pass before back is pressed. The second player must then
        // start within 1 s of 30 and already be at 29 s or later.
        idleMain(30_000)
        first.onBackPressedDispatcher.onBackPressed()
        awaitMain("the player to close") { first.isFinishing }
        val again = openPlayer(movie)
        awaitMain("playback") { again.state().isPlaying }
        assertEquals(30.0, again.playerViewModel.eventEmitter.source!!.config.options.startOffset!!, 1.0)
        assertTrue(again.playerViewModel.eventEmitter.currentTime >= 29.0)
    }

    @Test
    fun theWebUiGetsTheSetupAndTheEventsAsJson() {
        val player = openPlayer(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { player.state().isPlaying }
        idleMain(2_000)
        // The web UI's messages are JSON strings. Each is parsed into an object whose type field
        // names the message, and the setup message comes first.
        val messages = player.playerView.webController!!.messages.map { Json.parseToJsonElement(it).jsonObject }
        assertEquals("setup", messages.first()["type"]!!.jsonPrimitive.content)
        val load = messages.first { it["type"]!!.jsonPrimitive.content == "Load" }
        assertEquals(backend.baseUrl + "streams/movie-1/master.m3u8", load["data"]!!.jsonObject["source"]!!.jsonObject["config"]!!.jsonObject["hlsUrl"]!!.jsonPrimitive.content)
        assertTrue(messages.any { it["type"]!!.jsonPrimitive.content == "Play" })
        assertTrue(messages.any { it["type"]!!.jsonPrimitive.content == "TimeChanged" && it["data"]!!.jsonObject["time"]!!.jsonPrimitive.content.toDouble() >= 1.0 })
    }

    @Test
    fun aConnectedCastSessionGetsTheMediaWithItsToken() {
        // Devices are listed before the player opens, so the cast button can show.
        CastContextStandIn.devices.value = listOf("Living Room TV")
        val player = openPlayer(AssetMedia(Movie("movie-1", "The Long Road")))
        awaitMain("playback") { player.state().isPlaying }
        awaitTag(player, "player_screen_cast_button")
        // The token is read before connecting so it can be compared with the one the receiver gets
        // in customData.
        val token = awaitMain("the stream token") { player.state().streamToken }
        CastContextStandIn.connect("Living Room TV")
        // Players of earlier tests in this process follow the same stand-in session.
        val media = awaitMain("the media on the receiver") { CastContextStandIn.loaded.firstOrNull { it.contentId.startsWith(backend.baseUrl) } }
        assertEquals(backend.baseUrl + "streams/movie-1/master.m3u8", media.contentId)
        assertEquals(token, media.customData!!.getString("streamToken"))
        // Connecting hands playback to the receiver. Local playback stops and the state names the
        // device.
        awaitMain("local playback to stop") { !player.playerViewModel.eventEmitter.isPlaying && player.state().isCasting }
        assertEquals("Living Room TV", player.state().castDeviceName)
    }

    @Test
    fun castingFromTheMainScreenKeepsTheReceiversPosition() {
        signIn(backend)
        CastContextStandIn.devices.value = listOf("Living Room TV")
        // The session is connected before launchApp here, so details_play sends the title to the
        // receiver. The loaded media is then recognised by its assetId.
        CastContextStandIn.connect("Living Room TV")
        val main = launchApp()
        clickText(main, "The Long Road")
        click(main, "details_play")
        awaitMain("the title on the receiver") { CastContextStandIn.loaded.any { it.customData?.optString("assetId") == "movie-1" } }
        val bookmarks = testApp.appComponent.syncBookmarksUseCase.repository
        // takeIf turns any position below 3 into null, so awaitMain keeps waiting until the
        // bookmark written from the receiver reaches 3.
        awaitMain("the receiver's position") { bookmarks.position("movie-1")?.takeIf { it >= 3 } }
    }
}
