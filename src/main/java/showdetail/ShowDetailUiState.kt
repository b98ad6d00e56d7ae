package showdetail

import app1001.common.domain.model.Action
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show

/** The order the episodes of a season are listed in. */
enum class SortOrder(val reverseOrder: Boolean) {
    OLDEST_FIRST(false),
    NEWEST_FIRST(true),
}

/** What the show details screen shows. */
data class ShowDetailUiState(
    val show: Show? = null,
    /** The season selected, with the episodes loaded so far. */
    val season: Season = Season(),
    /** The show's details for the user, as the gateway gives them. */
    val details: Any? = null,
    val actions: List<Action> = emptyList(),
    /** Ids of the show's episodes the user has watched. */
    val watchedIds: Set<String> = emptySet(),
    val isInWatchlist: Boolean = false,
    val sortOrder: SortOrder = SortOrder.OLDEST_FIRST,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isEpisodesLoading: Boolean = false,
    val episodesError: Throwable? = null,
    /** The one-time notice of the screen is shown (while its setting is on). */
    val isDialogVisible: Boolean = false,
) {
    companion object {
        val INITIAL = ShowDetailUiState()
    }
}
