package app.media

import app1001.common.domain.model.Episode
import app1001.common.domain.model.LiveChannel
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show

/** The kind of content, as video analytics report it. */
enum class ContentType { Movie, Series, Episode, Live }

/** What video analytics read from an asset. */
object MediaUtils {
    /** Length in seconds; null for live content, which has none. */
    fun getDurationSeconds(asset: MediaAsset): Double? =
        if (isLive(asset)) null else asset.duration.toDouble()

    fun getContentType(asset: MediaAsset): ContentType = when (asset) {
        is Movie -> ContentType.Movie
        is Show -> ContentType.Series
        is Episode -> ContentType.Episode
        is LiveChannel -> ContentType.Live
    }

    fun isLive(asset: MediaAsset): Boolean = asset is LiveChannel
}
