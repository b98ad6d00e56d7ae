/*
 * Turns a playing media into the cast MediaMetadata a receiver shows: the asset's kind picks the
 * media type and which fields are filled, and every non-empty image URL of the asset is added as
 * artwork.
 */
package og

import android.net.Uri
import app1001.common.domain.model.Episode
import app1001.common.domain.model.LiveChannel
import app1001.common.domain.model.Media
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import resources.StringResourceProvider
import tv.app1001.android.R

/** Builds the metadata a cast receiver shows for a media (title, season line, artwork). */
object CastNavAction {
    fun buildMetadata(media: Media, stringResourceProvider: StringResourceProvider): MediaMetadata {
        val asset = media.asset
        // Episodes carry season and episode numbers, live channels a live label, and anything else
        // only its title.
        val metadata = when (asset) {
            is Episode -> MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW).apply {
                putString(MediaMetadata.KEY_TITLE, asset.title)
                // The season string resource is used as a format pattern, filled with the season
                // number.
                putString(MediaMetadata.KEY_SUBTITLE, String.format(stringResourceProvider.getString(R.string.seasonWithNumber), asset.seasonNumber))
                putInt(MediaMetadata.KEY_SEASON_NUMBER, asset.seasonNumber)
                putInt(MediaMetadata.KEY_EPISODE_NUMBER, asset.episodeNumber)
            }
            is LiveChannel -> MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC).apply {
                putString(MediaMetadata.KEY_TITLE, asset.displayTitle)
                putString(MediaMetadata.KEY_SUBTITLE, stringResourceProvider.getString(R.string.live))
            }
            else -> MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                putString(MediaMetadata.KEY_TITLE, asset.displayTitle)
            }
        }
        // Empty URLs are dropped before parsing, and images are added in the asset's order.
        asset.images.map { it.url }.filter { it.isNotEmpty() }.forEach { metadata.addImage(WebImage(Uri.parse(it))) }
        return metadata
    }
}
