package app.containers

import backend.BackendStandIn
import mobile.app.awaitTag
import mobile.app.awaitTexts
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.scrollDown
import mobile.app.startBackend
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The match schedule, linked from Home, lists the catalogue's matches. */
@RunWith(RobolectricTestRunner::class)
class MatchesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun matchesListTheScheduledMatches() {
        val activity = launchApp()
        awaitTexts(activity, "New movies")
        scrollDown(activity)
        clickText(activity, "Match schedule")
        awaitTag(activity, "matches_screen")
        awaitTexts(activity, "Al-Zawraa - Al-Shorta", "Erbil - Duhok", "Naft Al-Wasat - Al-Quwa Al-Jawiya")
    }
}
