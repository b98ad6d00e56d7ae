/*
 * Opens the match schedule from Home and checks that it lists the matches the backend holds, shown
 * as "home - away".
 */
package app.containers

import mobile.app.awaitTag
import mobile.app.awaitTexts
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.scrollDown
import mobile.app.StandInBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The match schedule, linked from Home, lists the catalogue's matches. */
@RunWith(RobolectricTestRunner::class)
class MatchesTest {
    @get:Rule val standIn = StandInBackend()

    @Test
    fun matchesListTheScheduledMatches() {
        val activity = launchApp()
        awaitTexts(activity, "New movies")
        // The Match schedule link sits below the rails, so Home is scrolled once the rails have
        // loaded.
        scrollDown(activity)
        clickText(activity, "Match schedule")
        awaitTag(activity, "matches_screen")
        awaitTexts(activity, "Al-Zawraa - Al-Shorta", "Erbil - Duhok", "Naft Al-Wasat - Al-Quwa Al-Jawiya")
    }
}
