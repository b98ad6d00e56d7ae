package app.dependencies

import app.activation.events.MainEvent
import app.menu.ContentItem
import app.pages.PageEntry
import app.tracking.EventTracker

/** The content graph's reporting: screen views and opened pages go to the main view model's analytics. */
class NavDependencies(private val onEvent: (MainEvent) -> Unit) {

    /** A screen was shown. */
    fun trackScreen(tracker: EventTracker, screenName: String) = onEvent(MainEvent.TrackScreen(screenName))

    fun openDownloads(entry: ContentItem) = onEvent(MainEvent.TrackScreen("downloads"))

    fun openPage(tracker: EventTracker, entry: PageEntry) = onEvent(MainEvent.TrackScreen(entry.title.ifEmpty { entry.route }))

    /** Offline viewing is not part of this build: the request is reported only. */
    fun download() = onEvent(MainEvent.TrackEvent("download_clicked"))
}
