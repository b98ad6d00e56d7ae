/*
 * Builds Movie, Show or Episode models from search-service records and gives each its images and
 * premium tier. A record of an unknown type yields null, which its callers drop with mapNotNull.
 */
package app.media.result

import app.media.search.MikaContentRecord
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.subscription.PremiumContentType

/** Maps the search service's records to media assets. */
class MediaAssetMapper {

    /**
     * The asset of [record], its images under [imageBaseUrl] (the image resizer); null for a
     * record of another type than movie, show or episode.
     */
    fun toMediaAsset(record: MikaContentRecord, imageBaseUrl: String): MediaAsset? {
        // An image is kept only when its path is non-empty. The path is joined to imageBaseUrl by
        // plain concatenation, so the base must already end where the path begins. Landscape
        // images get a 16/9 aspect and portrait images 2/3.
        val images = listOfNotNull(
            record.imagelandscape.takeIf { it.isNotEmpty() }?.let { Image(Image.Type.Landscape, 16f / 9f, imageBaseUrl + it) },
            record.imageportrait.takeIf { it.isNotEmpty() }?.let { Image(Image.Type.Portrait, 2f / 3f, imageBaseUrl + it) },
        )
        // A requiredPackage that is not an integer, such as "" or "gold", falls back to the code
        // PremiumContentType.FREE.
        val premium = PremiumContentType(record.requiredPackage.toIntOrNull() ?: PremiumContentType.FREE)
        // Search records carry fewer fields than catalogue records. The models therefore get only
        // id, title, premium tier and images, plus the numbering for episodes.
        return when (record.type) {
            "movie" -> Movie(id = record.id, title = record.name, premiumContentType = premium, images = images)
            "show" -> Show(id = record.id, title = record.name, premiumContentType = premium, images = images)
            "episode" -> Episode(
                id = record.id,
                title = record.name,
                showId = record.showId,
                seasonNumber = record.seasonNumber,
                episodeNumber = record.episodeNumber,
                premiumContentType = premium,
                images = images,
            )
            else -> null
        }
    }
}
