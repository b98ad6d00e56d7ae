/*
 * Converts Mika catalogue records into Movie, Show and Episode models, choosing the model by the
 * record's type string. mapItems first filters records to the three playable types, so records it
 * passes on never reach mapItem's exception. mapAssetItem and mapListItem both call mapItem
 * unchanged. The to* builders copy fields one for one, and they can also be called on their own,
 * as MapAssetsBlock does with toEpisode.
 */
package app.media.asset

import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.mika.assets.MikaAssetItem

/** Maps the Mika catalogue's records to the app's media assets. */
class AssetItemMapper {

    /** The movies, shows and episodes among [items]; seasons and unknown types are left out. */
    fun mapItems(items: List<MikaAssetItem>): List<MediaAsset> =
        items.filter { it.type in PLAYABLE_TYPES }.map { mapItem(it) }

    /** The asset of [item]; a record of another type than movie, show or episode fails. */
    fun mapItem(item: MikaAssetItem): MediaAsset = when (item.type) {
        "movie" -> toMovie(item)
        "show" -> toShow(item)
        "episode" -> toEpisode(item)
        else -> throw IllegalArgumentException("Not a media asset: ${item.type} ${item.id}")
    }

    /** The asset of a detail record; a show keeps its season count. */
    fun mapAssetItem(item: MikaAssetItem): MediaAsset = mapItem(item)

    /** The asset of a list record. */
    fun mapListItem(item: MikaAssetItem): MediaAsset = mapItem(item)

    /**
     * Keeps duration, trailer and streamUrl, and passes the record's publishDate on as
     * publishDateRaw.
     */
    fun toMovie(item: MikaAssetItem): Movie = Movie(
        id = item.id,
        title = item.title,
        provider = item.provider,
        premiumContentType = item.premiumContentType,
        genres = item.genres,
        publishDateRaw = item.publishDate,
        parentalRatings = item.parentalRatings,
        duration = item.duration,
        country = item.country,
        images = item.images,
        containerId = item.containerId,
        trailer = item.trailer,
        streamUrl = item.streamUrl,
    )

    /**
     * Has no duration or streamUrl, but keeps totalSeasons and reverseOrder from the record.
     */
    fun toShow(item: MikaAssetItem): Show = Show(
        id = item.id,
        title = item.title,
        totalSeasons = item.totalSeasons,
        trailer = item.trailer,
        provider = item.provider,
        premiumContentType = item.premiumContentType,
        genres = item.genres,
        publishDateRaw = item.publishDate,
        parentalRatings = item.parentalRatings,
        country = item.country,
        images = item.images,
        containerId = item.containerId,
        reverseOrder = item.reverseOrder,
    )

    /**
     * mapItem never produces a Season, so this builder is reached only by direct calls.
     */
    fun toSeason(item: MikaAssetItem): Season = Season(
        seasonNumber = item.seasonNumber,
        id = item.id,
        showId = item.showId,
        title = item.title,
        containerId = item.containerId,
    )

    /**
     * MapAssetsBlock keys its episode pages by the showId and seasonNumber set here.
     */
    fun toEpisode(item: MikaAssetItem): Episode = Episode(
        id = item.id,
        title = item.title,
        showId = item.showId,
        seasonId = item.seasonId,
        seasonNumber = item.seasonNumber,
        episodeNumber = item.episodeNumber,
        provider = item.provider,
        premiumContentType = item.premiumContentType,
        genres = item.genres,
        publishDateRaw = item.publishDate,
        parentalRatings = item.parentalRatings,
        duration = item.duration,
        country = item.country,
        images = item.images,
        containerId = item.containerId,
    )

    /**
     * PLAYABLE_TYPES has to match mapItem's branches. A type added to mapItem but not here is
     * dropped silently by mapItems. A type added here but not to mapItem makes mapItems throw.
     */
    private companion object {
        val PLAYABLE_TYPES = setOf("movie", "show", "episode")
    }
}
