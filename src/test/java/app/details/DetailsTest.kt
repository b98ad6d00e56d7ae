/*
 * Robolectric tests of the details screens. They cover a movie's labels and its trailer, a program
 * link's page containers, a show's season switching and links to a season, and starting an
 * episode. Playback is checked by reading the next activity Robolectric recorded as started and
 * the media passed in its extras.
 */
package app.details

import mobile.app.awaitTag
import mobile.app.awaitTexts
import mobile.app.click
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.awaitMain
import mobile.app.signIn
import app1001.common.domain.model.Media
import app1001.common.domain.model.TrailerMedia
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import mobile.app.linkIntent
import mobile.app.StandInBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The details screens, opened from Home's rails, with what the catalogue holds of the title. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule val standIn = StandInBackend()
    private val backend get() = standIn.server

    @Test
    fun movieDetailsShowTheMoviesData() {
        val activity = launchApp()
        clickText(activity, "The Long Road")
        // The labels tag appears once the movie's details have loaded. The line below joins year,
        // length and genre with middle dots.
        awaitTag(activity, "details_labels")
        awaitTexts(activity, "The Long Road", "2021 · 107 min · Drama")
        // A trailer plays signed out, through the main screen's media handler.
        click(activity, "action_Trailer")
        // Polls until the next started activity is the player. Robolectric's queue of started
        // activities returns each one once, so other activities are skipped.
        val player = awaitMain("the trailer") {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == BitmovinPlayerActivity::class.java.name }
        }
        @Suppress("DEPRECATION")
        assertTrue(player.getSerializableExtra("KEY_ARG_MEDIA") is TrailerMedia)
    }

    @Test
    fun programDetailsListTheirPagesContainers() {
        // The program link names the channel in its path and the program and its time window in
        // its query.
        val activity = launchApp(linkIntent("https://media.example/program/ch-1?program=p-1&startTime=0&endTime=1"))
        awaitTexts(activity, "More to watch", "The Long Road", "Night Market")
    }

    @Test
    fun showDetailsListTheEpisodesOfTheSelectedSeason() {
        val activity = launchApp()
        clickText(activity, "River Town")
        awaitTexts(activity, "River Town S1 E1", "River Town S1 E2", "River Town S1 E3", "Season 1")
        // Tapping the current season opens the picker; choosing Season 2 then swaps the episode
        // list.
        clickText(activity, "Season 1")
        clickText(activity, "Season 2")
        awaitTexts(activity, "River Town S2 E1", "River Town S2 E2", "River Town S2 E3", "Season 2")
    }

    @Test
    fun aShowsLinkOpensItAtTheLinkedSeason() {
        // The season query parameter picks the season that opens first.
        val activity = launchApp(linkIntent("https://media.example/show/show-1?season=show-1-s2"))
        awaitTexts(activity, "River Town S2 E1", "Season 2")
    }

    @Test
    fun anEpisodesPlayStartsThePlayerWithIt() {
        // The account is signed in at the backend before launch, so the app starts signed in.
        signIn(backend)
        val activity = launchApp()
        clickText(activity, "River Town")
        clickText(activity, "River Town S1 E2")
        val player = awaitMain("the player") {
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == BitmovinPlayerActivity::class.java.name }
        }
        @Suppress("DEPRECATION")
        assertEquals("show-1-s1-e2", (player.getSerializableExtra("KEY_ARG_MEDIA") as Media).asset.id)
    }
}
