package app.search

import backend.BackendStandIn
import mobile.app.awaitTag
import mobile.app.awaitTexts
import mobile.app.click
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.startBackend
import mobile.app.submitText
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from Home: the catalogue's search service answers the submitted query. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aWordOfATitleFindsItAndOpensItsDetails() {
        val activity = launchApp()
        click(activity, "open_search")
        submitText(activity, "search_field", "night")
        awaitTexts(activity, "Movies", "Night Market")
        clickText(activity, "Night Market")
        awaitTag(activity, "details_labels")
    }

    @Test
    fun aQueryThatMatchesNothingShowsNoResults() {
        val activity = launchApp()
        click(activity, "open_search")
        submitText(activity, "search_field", "zebra")
        awaitTexts(activity, "No results found for \"zebra\"")
    }
}
