package showdetail

import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Show

/** What the user does on the show details screen; the view model handles each one. */
sealed interface ShowDetailEvent

/** Load the show (again). */
data object ShowLoadRequested : ShowDetailEvent

data class EpisodePlayRequested(val episode: Episode, val show: Show) : ShowDetailEvent

/** An item of the screen (an extra or a related title) was selected; its details are loaded. */
data class ShowItemSelected(val item: MediaAsset) : ShowDetailEvent

data object ShowWatchlistToggled : ShowDetailEvent

data class ShowShareRequested(val show: Show) : ShowDetailEvent

/** The episode list was scrolled to its end: load the next page of the season. */
data object LoadMoreEpisodes : ShowDetailEvent
