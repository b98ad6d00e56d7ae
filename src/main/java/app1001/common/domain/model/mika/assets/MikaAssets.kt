package app1001.common.domain.model.mika.assets

import app1001.common.domain.model.Genre
import app1001.common.domain.model.Image
import app1001.common.domain.model.ParentalRating
import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.serialization.Serializable

/** A page of the Mika catalogue (gateway path mika/api/assets). */
@Serializable
data class MikaAssetsResponse(
    val mikaAssetsItem: List<MikaAssetItem> = emptyList(),
    val meta: Meta = Meta(),
)

@Serializable
data class Meta(val pagination: Pagination = Pagination())

/** Where a page lies in the whole list: the index of its first item, the page size asked for, the total. */
@Serializable
data class Pagination(
    val start: Int = 0,
    val limit: Int = 0,
    val total: Int = 0,
)

/**
 * One catalogue record: a movie, show, season or episode ([type]). Seasons and episodes name their
 * show; a season's [containerId] is the container its episodes are listed in.
 */
@Serializable
data class MikaAssetItem(
    val id: String,
    val title: String = "",
    /** "movie", "show", "season" or "episode". */
    val type: String = "",
    val showId: String = "",
    val seasonId: String = "",
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val containerId: String = "",
    val provider: String = "",
    val premiumContentType: PremiumContentType = PremiumContentType(),
    val genres: List<Genre> = emptyList(),
    val parentalRatings: List<ParentalRating> = emptyList(),
    /** Length in seconds. */
    val duration: Long = 0,
    val publishDate: String = "",
    val country: String = "",
    val images: List<Image> = emptyList(),
    /** Shows: whether the episodes are listed newest first. */
    val reverseOrder: Boolean = false,
    /** Shows: the number of seasons. */
    val totalSeasons: Int = 0,
    val trailer: String = "",
    val streamUrl: String = "",
    /** False for records taken off the catalogue. */
    val active: Boolean = true,
)

/** The football matches of the catalogue (gateway path mika/api/matches). */
@Serializable
data class MatchesResponse(val matchItems: List<MatchItem> = emptyList())

@Serializable
data class MatchItem(
    val id: String = "",
    val homeTeam: String = "",
    val awayTeam: String = "",
    val competition: String = "",
    /** ISO-8601 kick-off time. */
    val startTime: String = "",
    /** The channel or asset the match plays on. */
    val assetId: String = "",
)
