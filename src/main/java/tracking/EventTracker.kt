package tracking

import analytics.RouteCategory
import analytics2.AnalyticsProvider
import analytics2.ClickEventSetup
import analytics2.CompositeEventDispatcher
import android.content.Context
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import routes.SectionRoute

/**
 * Browse analytics: remembers the section the user is in ([trackSection]) and reports the assets
 * opened from it ([trackAsset]) together with that section.
 */
class EventTracker(val context: Context) {
    /** The section the user browses now; null before any was entered. */
    var currentSection: SectionRoute? = null
        private set

    /** Enters [route]; with [report] the section view itself is reported too. */
    fun trackSection(route: SectionRoute, report: Boolean) {
        currentSection = route
        if (!report) return
        dispatcher()?.track { builder ->
            builder.name = "section_viewed"
            addSection(builder, route)
        }
    }

    /** Reports that [asset] was opened from the current section (its title is the component's). */
    fun trackAsset(asset: Asset) {
        dispatcher()?.track(ClickEventSetup(1, currentSection?.title.orEmpty(), asset.id, asset.title))
    }

    /** Starts over: forgets the section entered. */
    fun reset() {
        currentSection = null
    }

    /** Starts again in [section] (a SectionRoute), reporting it with [report]. */
    fun start(section: Any?, report: Boolean) {
        if (section is SectionRoute) trackSection(section, report)
    }

    /** Reports a click on a call to action ([kind]) of the details of [contentId]. */
    fun logAction(contentId: String, kind: app.effects.ActionKind) {
        dispatcher()?.track { builder ->
            builder.name = "details_action_clicked"
            builder.addProperty("content_id", contentId)
            builder.addProperty("action", kind.name.lowercase())
        }
    }

    private fun addSection(builder: analytics2.EventBuilder, route: SectionRoute) {
        builder.addProperty("section_title", route.title)
        builder.addProperty("section_name", route.name)
        builder.addProperty("section_source", route.sourceType.name.lowercase())
        builder.addProperty("section_category", route.category.name.lowercase())
        builder.addProperty("section_live", route.isLive.toString())
    }

    /** The dispatcher, or null while analytics are not set up (events are then dropped). */
    private fun dispatcher(): CompositeEventDispatcher? =
        runCatching { AnalyticsProvider.tracker() as? CompositeEventDispatcher }.getOrNull()

    companion object {
        /** The category of a catalogue container: live rows apart from the others. */
        fun sectionOf(container: Container): RouteCategory =
            if (container.isLiveContent) RouteCategory.LIVE else RouteCategory.CATEGORY
    }
}
