package showdetail

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import androidx.lifecycle.viewModelScope
import app.callbacks.DispatchLambda
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import flowops.FlowOperator

/** Handles what the user does on the show details screen. */
fun ShowDetailViewModel.onEvent(event: ShowDetailEvent) {
    when (event) {
        ShowLoadRequested -> loadContent()
        is SelectSeason -> {
            track { DispatchLambda(event.season, 24).invoke(it) }
            selectSeason(event.season)
        }
        is EpisodePlayRequested -> viewModelScope.launch { PlayEpisodeTask(event.episode, this@onEvent, event.show, null).invoke(this) }
        ShowWatchlistToggled -> viewModelScope.launch { ToggleShowWatchlistTask(this@onEvent, null).invoke(this) }
        is ShowItemSelected -> itemRequests.submit(event.item.id)
        is LogWatchTrailerEvent -> track {
            it.name = "watch_trailer"
            it.addProperty("contentId", event.show.id)
            it.addProperty("title", event.show.title)
        }
        LoadMoreEpisodes -> loadMoreEpisodes()
        // Sharing is the screen's; downloads have no store in this build.
        is ShowShareRequested, is AddDownload, is PauseDownload -> Unit
    }
}

/** The next page of the selected season's episodes, while there is one and none is loading. */
private fun ShowDetailViewModel.loadMoreEpisodes() {
    val paging = paging.value
    if (loading || !paging.hasMore) return
    loading = true
    val season = _uiState.value.season
    val seasonKey = resolveSeasonId(season)
    val episodes = episodesRepository.getEpisodes(paging.nextPage, season.showId, seasonKey, _uiState.value.sortOrder.reverseOrder)
    val handled = FlowOperator(episodes, EpisodeErrorHandler(this, null, 0))
    loadEpisodesJob = FlowOperator(14, handled, EpisodesCollector(this, season, seasonKey, null)).launchIn(viewModelScope)
}

/** Reports an event of the screen, when analytics are set up. */
private fun track(setup: (analytics2.EventBuilder) -> Unit) {
    (runCatching { AnalyticsProvider.tracker() }.getOrNull() as? CompositeEventDispatcher)?.track { setup(it) }
}
