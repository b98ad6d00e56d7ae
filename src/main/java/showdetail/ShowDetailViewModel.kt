/*
 * Drives the show detail screen through one MutableStateFlow of ShowDetailUiState that helper
 * lambdas in this package update. Content loads either directly by show id or, when that is empty,
 * by first resolving a container, at most once per instance. Loading a show combines the observed
 * show with its watched episodes and separately observes extra details. Selecting a season cancels
 * the previous episode load and restarts paging from the first page.
 */
package showdetail

import actions.SeasonActions
import account.LocalAnalyticsDataSourceHelper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app1001.common.data.local.datasource.LocalDataSourceImpl
import app1001.common.domain.model.Action
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.cms.Page
import base.BaseDetailViewModel
import data.ContainerQueryLambda
import data.ContainerRequestLambda
import data.ContainerStoreLambda
import data.MappedFlow
import data.SettingsRepository
import domain.ContainerResolver
import app.prefetch.ContentRepository
import domain.DetailRepository
import domain.EpisodesRepository
import domain.TrackingRepository
import domain.UserRepository
import domain.WatchedEpisodesRepository
import flowcombine.CombinedFlow
import flowmap.StateMappedFlow
import flowops.FlowOperator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import network.ConnectivityManager
import playback.PlaybackRepository
import resource.NetworkResource
import resource.ResourceRetryLambda
import session.SessionHolder
import show.ShowRepository

class ShowDetailViewModel(
    val page: Page,
    var showId: String,
    val seasonId: String,
    val containerId: String,
    autoPlay: Boolean,
    val launchFlag: Boolean,
    private val savedStateHandle: SavedStateHandle,
    internal val episodesRepository: EpisodesRepository,
    private val watchedEpisodesRepository: WatchedEpisodesRepository,
    private val seasonActions: SeasonActions,
    private val episodeActions: SeasonActions,
    private val connectivityManager: ConnectivityManager,
    internal val settingsRepository: SettingsRepository,
    private val showRepository: ShowRepository,
    internal val detailRepository: DetailRepository,
    private val extrasRepository: DetailRepository,
    private val containerResolver: ContainerResolver,
    userRepository: UserRepository,
    baseDetailRepository: DetailRepository,
    contentRepository: ContentRepository,
    observedSettingsRepository: SettingsRepository,
    localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    baseWatchedEpisodesRepository: WatchedEpisodesRepository,
    sessionHolder: SessionHolder,
    trackingRepository: TrackingRepository,
) : BaseDetailViewModel(
    settingsRepository,
    userRepository,
    baseDetailRepository,
    contentRepository,
    baseWatchedEpisodesRepository,
    localAnalyticsDataSourceHelper,
    observedSettingsRepository,
    trackingRepository,
) {

    /**
     * Assigned by selectSeason and cancelled at the start of the next call, so only the latest
     * season's episodes keep being collected.
     */
    internal var loadEpisodesJob: Job? = null
    internal var watchedJob: Job? = null

    internal var loading = false

    /**
     * Set on the first container load and never reset, so later loadContent calls without a show
     * id start nothing.
     */
    private var loadStarted = false

    /**
     * Internal so helper lambdas such as ShowDetailLoadLambda can update it; uiState() hands out
     * the same flow typed as read-only.
     */
    internal val _uiState = MutableStateFlow(ShowDetailUiState.INITIAL)

    init {
        // Only set if not already present
        if (!savedStateHandle.contains("isAutoPlay")) {
            // A value already restored in the handle wins over the constructor's autoPlay.
            savedStateHandle["isAutoPlay"] = autoPlay
        }

        // distinctUntilChanged stops the operator from seeing repeated equal values.
        val stateChanges = StateMappedFlow(_uiState.asStateFlow(), 2).distinctUntilChanged()
        FlowOperator(21, stateChanges, this).launchIn(viewModelScope)

        // sessionHolder.value must be a PlaybackRepository, or this cast throws during
        // construction.
        val playbackRepository = sessionHolder.value as PlaybackRepository
        FlowOperator(23, playbackRepository.events, this).launchIn(viewModelScope)

        val settingsChanges = observedSettingsRepository.changes.distinctUntilChanged()
        FlowOperator(14, settingsChanges, ShowDetailSettingsLambda(this)).launchIn(viewModelScope)
    }

    override fun uiState(): StateFlow<ShowDetailUiState> = _uiState

    /**
     * Always appends exactly two actions, Play then SeasonAndEpisode; with a null episode, Play
     * gets false as its second argument.
     */
    internal fun addPlayActions(actions: MutableList<Action>, episode: Episode?) {
        actions.add(
            Action.Play(episode, episode != null, MediaAsset.hasRequiredConsent(episode)),
        )
        actions.add(
            Action.SeasonAndEpisode(episode),
        )
    }

    // Writes the loaded page over the current list starting at offset, then drops duplicate ids
    internal fun mergeEpisodes(current: List<Episode>, loaded: List<Episode>, offset: Int): List<Episode> {
        // Example: current [a,b,c], loaded [x,y], offset 2 gives [a,b,x,y]; distinctBy keeps each
        // id's first occurrence, so an x sharing a's id is dropped.
        val merged = current.toMutableList()
        loaded.forEachIndexed { index, episode ->
            val position = index + offset
            if (position < merged.size) {
                merged[position] = episode
            } else {
                // Positions past the end are appended in order, so an offset of 10 on a three-item
                // list still lands right after the last item.
                merged.add(episode)
            }
        }
        return merged.distinctBy { it.id }
    }

    internal fun resolveSeasonId(season: Season): String {
        return season.id.ifEmpty {
            season.containerId
        }
    }

    /**
     * With both showId and containerId empty, nothing is loaded.
     */
    fun loadContent() {
        if (showId.isNotEmpty()) {
            loadSeasonEpisodes()
            return
        }
        val containerId = this.containerId
        if (containerId.isNotEmpty() && !loadStarted) {
            loadStarted = true
            val dataSource = containerResolver.dataSource
            val resolved = NetworkResource.create(
                ContainerQueryLambda(dataSource, containerId, 0),
                ContainerRequestLambda(dataSource, containerId),
                ContainerStoreLambda(dataSource),
            )
            val mapped = MappedFlow(resolved, 5)
            val resolvedShow = FlowOperator(22, mapped, this)
            // Errors from the resolution chain go to ShowDetailErrorLambda with 1;
            // loadSeasonEpisodes uses 2.
            FlowOperator(resolvedShow, ShowDetailErrorLambda(this, 1)).launchIn(viewModelScope)
        }
    }

    fun loadSeasonEpisodes() {
        if (showId.isEmpty()) {
            return
        }

        // Read before the update below, so the combine lambda receives the season as it was when
        // loading began.
        val currentSeason = _uiState.value.season

        _uiState.update { it.copy(isLoading = true, isError = false) }

        // distinctUntilChangedBy on ShowDetailSelectors.showKey lets the combine re-run on show
        // changes only when that key changes.
        val showUpdates = FlowOperator(14, showRepository.observeShow(showId), ShowDetailShowLambda(this))
            .distinctUntilChangedBy(ShowDetailSelectors.showKey)
        // The watched repository's local data source must be a LocalDataSourceImpl, or this cast
        // throws.
        val watchedEpisodes = (watchedEpisodesRepository.repository.localDataSource as LocalDataSourceImpl)
            .observeWatchedEpisodes(showId)
        val watched = MappedFlow(watchedEpisodes, 7).distinctUntilChanged()
        // CombinedFlow joins the show and watched streams through ShowDetailCombineLambda, which
        // also gets the captured season.
        val combined = CombinedFlow(showUpdates, watched, ShowDetailCombineLambda(this, currentSeason))
        FlowOperator(combined, ShowDetailErrorLambda(this, 2)).launchIn(viewModelScope)

        // Details are wrapped in ResourceRetryLambda before ShowDetailDetailsLambda handles them.
        val details = FlowOperator(extrasRepository.observeDetails(showId, userId), ResourceRetryLambda(3, 3))
        FlowOperator(14, details, ShowDetailDetailsLambda(this)).launchIn(viewModelScope)
    }

    fun selectSeason(season: Season) {
        val currentSeason = _uiState.value.season
        val targetSeasonId = resolveSeasonId(season)

        loadEpisodesJob?.cancel()
        watchedJob?.cancel()
        resetPaging()

        _uiState.update { state ->
            val episodes = if (state.season.id == season.id) state.season.episodes else season.episodes
            state.copy(
                season = season.copy(episodes = episodes),
                isEpisodesLoading = true,
                episodesError = null,
            )
        }

        val showId = season.showId
        // Reads sort order through stateHolder(), whose state must hold a ShowDetailUiState for
        // this cast.
        val reverseOrder = (stateHolder().state.value as ShowDetailUiState).sortOrder.reverseOrder
        // Requests from page 0, matching the paging just reset above.
        val episodes = episodesRepository.getEpisodes(0, showId, targetSeasonId, reverseOrder)
        // The error lambda receives both the new and the previous season.
        val handled = FlowOperator(episodes, ShowDetailEpisodesErrorLambda(this, season, currentSeason))
        loadEpisodesJob = FlowOperator(14, handled, ShowDetailEpisodesLambda(this, season, targetSeasonId))
            .launchIn(viewModelScope)
    }
}
