package search

import androidx.annotation.StringRes
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.LiveChannel
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the user does on the search screen; the action dispatcher hands each to [SearchViewModel]. */
sealed interface SearchAction

/** A result was tapped. */
data class OpenResultAction(val item: Asset) : SearchAction

data object DismissMenuAction : SearchAction

/** Load the sections that failed again. */
data object RetryAction : SearchAction

/** The query field changed (text, cursor or selection). */
data class QueryChangedAction(val query: TextFieldValue) : SearchAction

/** A suggested query was picked. */
data class SuggestionAction(val suggestion: String) : SearchAction

data object ClearAction : SearchAction

/** The keyboard's search key. */
data object SubmitAction : SearchAction

/** A query was submitted from outside the field (e.g. a deep link or a voice query). */
data class QuerySubmitted(val query: String) : SearchAction

/**
 * One result section: its title, its items, and the page last asked for ([page]; with [hasError]
 * the page that failed and is asked for again on retry).
 */
data class SearchSection(
    @StringRes val titleRes: Int = 0,
    val items: List<Asset> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val page: Int = 0,
)

object SearchSectionFactory {
    fun create(@StringRes titleRes: Int): SearchSection = SearchSection(titleRes = titleRes)
}

data class SearchState(
    val query: TextFieldValue = TextFieldValue(""),
    /** Shown instead of results while the query is too short to search. */
    val showPlaceholder: Boolean = true,
    val isMenuVisible: Boolean = false,
    val hasTriggeredSearch: Boolean = false,
    val viewAll: SearchSection = SearchSection(),
    val movies: SearchSection = SearchSection(),
    val tvShows: SearchSection = SearchSection(),
    val series: SearchSection = SearchSection(),
) {
    /** Whether a search runs (any section is loading). */
    val isBusy: Boolean get() = viewAll.isLoading || movies.isLoading || tvShows.isLoading || series.isLoading
}

/**
 * The search screen's view model. [search] asks the catalogue for one page of results of a
 * query; each page fills the sections by kind (movies, channels and episodes, shows) and all of
 * them together. The query is kept in [savedStateHandle] under "searchQuery".
 */
class SearchViewModel(
    val savedStateHandle: SavedStateHandle,
    private val search: suspend (query: String, page: Int) -> List<Asset>,
) : ViewModel() {
    val mutableState = MutableStateFlow(
        SearchState(
            query = TextFieldValue(savedStateHandle.get<String>("searchQuery").orEmpty()),
            hasTriggeredSearch = savedStateHandle.get<Boolean>("hasTriggeredSearch") ?: false,
        ),
    )
    val state: StateFlow<SearchState> = mutableState.asStateFlow()

    private val openedResults = MutableSharedFlow<Asset>(extraBufferCapacity = 1)

    /** The results the user opened; the screen navigates to each. */
    val openResult: SharedFlow<Asset> = openedResults.asSharedFlow()

    private var searchJob: Job? = null

    /** Queries shorter than [MIN_QUERY_LENGTH] letters are not searched. */
    fun isSearchable(text: String): Boolean = text.trim().length >= MIN_QUERY_LENGTH

    /** Loads [page] of the current query's results; page 0 replaces the sections, later pages add to them. */
    fun loadPage(page: Int) {
        val query = state.value.query.text
        if (!isSearchable(query)) return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            mutableState.update { it.mapSections { section -> section.copy(isLoading = true, hasError = false, page = page) } }
            val result = runCatching { search(query.trim(), page) }
            ensureActive()
            mutableState.update { current ->
                result.fold(
                    { assets ->
                        current.copy(
                            viewAll = current.viewAll.withPage(page, assets),
                            movies = current.movies.withPage(page, assets.filterIsInstance<Movie>()),
                            tvShows = current.tvShows.withPage(page, assets.filter { it is LiveChannel || it is Episode }),
                            series = current.series.withPage(page, assets.filterIsInstance<Show>()),
                        )
                    },
                    { current.mapSections { section -> section.copy(isLoading = false, hasError = true) } },
                )
            }
        }
    }

    suspend fun openResult(item: Asset) {
        mutableState.update { it.copy(isMenuVisible = false) }
        openedResults.emit(item)
    }

    private fun SearchSection.withPage(page: Int, assets: List<Asset>): SearchSection =
        copy(items = if (page == 0) assets else items + assets, isLoading = false, hasError = false, page = page)

    private fun SearchState.mapSections(transform: (SearchSection) -> SearchSection): SearchState =
        copy(viewAll = transform(viewAll), movies = transform(movies), tvShows = transform(tvShows), series = transform(series))

    companion object {
        const val MIN_QUERY_LENGTH = 2
    }
}

/** Opens a tapped result; [previous] is an unused continuation slot, always null. */
class OpenResultJob(
    private val item: Asset,
    private val viewModel: SearchViewModel,
    @Suppress("unused") private val previous: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.openResult(item)
}
