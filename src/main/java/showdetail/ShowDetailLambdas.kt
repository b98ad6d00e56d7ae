package showdetail

import app1001.common.domain.model.Action
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import domain.ContainerRecord
import flowops.FailureAction
import flowops.ValueAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

// The show details view model's flow steps and tasks.

/** Episodes asked for per page. */
internal const val EPISODES_PAGE_SIZE = 25

/** Keys the show stream is told apart by: a show changes when its id or its seasons change. */
object ShowDetailSelectors {
    val showKey: (Any?) -> Any? = { value ->
        val show = value as Show
        show.id to show.seasons.map { it.id.ifEmpty { it.containerId } }
    }
}

/** Shows the screen's one-time notice while its setting is on. */
class ShowDetailSettingsLambda(private val viewModel: ShowDetailViewModel) : ValueAction {
    override suspend fun onValue(value: Any?) {
        viewModel._uiState.update { it.copy(isDialogVisible = value as Boolean) }
    }
}

/** Takes each version of the show into the state. */
class ShowDetailShowLambda(private val viewModel: ShowDetailViewModel) : ValueAction {
    override suspend fun onValue(value: Any?) {
        viewModel._uiState.update { it.copy(show = value as Show) }
    }
}

/**
 * Puts the show and its watched episodes together: the season selected before ([season]) stays
 * selected while the show has it, else the one the screen was opened at, else the first; a
 * newly selected season has its episodes loaded.
 */
class ShowDetailCombineLambda(
    private val viewModel: ShowDetailViewModel,
    private val season: Season,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(showValue: Any?, watchedValue: Any?): Any? {
        val show = showValue as Show
        @Suppress("UNCHECKED_CAST")
        val watched = watchedValue as Set<String>
        fun Season.key() = id.ifEmpty { containerId }
        val selected = show.seasons.firstOrNull { season.key().isNotEmpty() && it.key() == season.key() }
            ?: show.seasons.firstOrNull { viewModel.seasonId.isNotEmpty() && it.key() == viewModel.seasonId }
            ?: show.seasons.firstOrNull()
        val before = viewModel._uiState.value
        viewModel._uiState.update {
            it.copy(show = show, watchedIds = watched, isLoading = false, isError = false)
        }
        if (selected != null && (selected.key() != before.season.key() || before.season.episodes.isEmpty())) {
            viewModel.selectSeason(selected)
        }
        return Unit
    }
}

/** A failed load of the show ([step] 1: resolving its container, 2: the show itself) shows the error state. */
class ShowDetailErrorLambda(
    private val viewModel: ShowDetailViewModel,
    private val step: Int,
) : FailureAction {
    override suspend fun onFailure(collector: FlowCollector<Any?>, error: Throwable) {
        Timber.tag("ShowDetail").e(error, "Loading the show failed (step %d)", step)
        viewModel._uiState.update { it.copy(isLoading = false, isError = true) }
    }
}

/** Takes the show's details into the state. */
class ShowDetailDetailsLambda(private val viewModel: ShowDetailViewModel) : ValueAction {
    override suspend fun onValue(value: Any?) {
        viewModel._uiState.update { it.copy(details = value) }
    }
}

/**
 * A failed load of the episodes of [season]: while it is still selected, the season selected
 * before ([previous]) comes back if it had its episodes, and the error is shown.
 */
class ShowDetailEpisodesErrorLambda(
    private val viewModel: ShowDetailViewModel,
    private val season: Season,
    private val previous: Season,
) : FailureAction {
    override suspend fun onFailure(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel._uiState.update { state ->
            if (state.season.id != season.id) return@update state
            state.copy(
                season = if (previous.episodes.isNotEmpty()) previous else state.season,
                isEpisodesLoading = false,
                episodesError = error,
            )
        }
    }
}

/** The first page of the episodes of [season] (key [seasonId]) arrived. */
class ShowDetailEpisodesLambda(
    private val viewModel: ShowDetailViewModel,
    private val season: Season,
    private val seasonId: String,
) : ValueAction {
    override suspend fun onValue(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val episodes = value as List<Episode>
        viewModel._uiState.update { state ->
            if (viewModel.resolveSeasonId(state.season) != viewModel.resolveSeasonId(season)) return@update state
            state.copy(season = state.season.copy(episodes = episodes), isEpisodesLoading = false, episodesError = null)
        }
        viewModel.onPageLoaded(0, episodes.size >= EPISODES_PAGE_SIZE)
        Timber.tag("ShowDetail").d("Season %s: %d episodes", seasonId, episodes.size)
    }
}

/** A failed load of a further page of episodes ([kind] 0) ends the loading and shows the error. */
class EpisodeErrorHandler(
    private val viewModel: ShowDetailViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : FailureAction {
    override suspend fun onFailure(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.loading = false
        viewModel._uiState.update { it.copy(isEpisodesLoading = false, episodesError = error) }
    }
}

/** A further page of the episodes of [season] (key [seasonKey]) arrived: it is merged into the list. */
class EpisodesCollector(
    private val viewModel: ShowDetailViewModel,
    private val season: Season,
    private val seasonKey: String,
    completion: Continuation<*>?,
) : ValueAction {
    override suspend fun onValue(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val loaded = value as List<Episode>
        val page = viewModel.paging.value.nextPage
        var current = false
        viewModel._uiState.update { state ->
            current = false
            if (viewModel.resolveSeasonId(state.season) != viewModel.resolveSeasonId(season)) return@update state
            current = true
            val merged = viewModel.mergeEpisodes(state.season.episodes, loaded, page * EPISODES_PAGE_SIZE)
            state.copy(season = state.season.copy(episodes = merged), isEpisodesLoading = false)
        }
        if (current) viewModel.onPageLoaded(page, loaded.size >= EPISODES_PAGE_SIZE)
        viewModel.loading = false
        Timber.tag("ShowDetail").d("Season %s page %d: %d episodes", seasonKey, page, loaded.size)
    }
}

/** Asks for [episode] of [show] to be played; an episode that needs a consent is asked for all the same, the player asks for it. */
class PlayEpisodeTask(
    private val episode: Episode,
    private val viewModel: ShowDetailViewModel,
    private val show: Show,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("ShowDetail").d("Play %s of %s", episode.id, show.id)
        viewModel.requestPlay(episode)
    }
}

/** Adds the show to the user's watchlist or takes it off, then shows the new mark. */
class ToggleShowWatchlistTask(
    private val viewModel: ShowDetailViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._uiState.value
        val show = state.show ?: return
        val add = !state.isInWatchlist
        viewModel.detailRepository.setInWatchlist(show.id, add)
        viewModel._uiState.update { it.copy(isInWatchlist = add) }
    }
}

/** A new season was selected: the actions follow its next episode not yet watched (else its first). */
internal fun ShowDetailViewModel.onSeasonChanged(season: Season) {
    val watched = _uiState.value.watchedIds
    val next = season.episodes.firstOrNull { it.id !in watched } ?: season.episodes.firstOrNull()
    val actions = mutableListOf<Action>()
    addPlayActions(actions, next)
    _uiState.update { it.copy(actions = actions) }
}

/** The screen's container was resolved: the show it lists is loaded. */
internal fun ShowDetailViewModel.onContainerResolved(record: ContainerRecord) {
    if (showId.isEmpty() && record.showId.isNotEmpty()) {
        showId = record.showId
        loadSeasonEpisodes()
    }
}

/** An asset was played: when it is one of the season's episodes, it counts as watched. */
internal fun ShowDetailViewModel.onPlayed(assetId: String) {
    if (_uiState.value.season.episodes.any { it.id == assetId }) {
        _uiState.update { it.copy(watchedIds = it.watchedIds + assetId) }
    }
}
