package og

import app1001.common.domain.model.DownloadMedia
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.TrailerMedia
import java.io.File

/** The stream of a media: its manifest URL, the DRM licence URL if any, and the stream's token. */
data class PlaybackSource(
    val url: String,
    val licenseUrl: String? = null,
    val streamToken: String? = null,
)

/** Finds where a media is played from. */
fun interface PlaybackSourceResolver {
    suspend fun resolve(media: Media): Result<PlaybackSource>
}

/**
 * Trailers, downloads and movies with their own stream URL play from what they carry; everything
 * else (episodes, channels, movies without a URL) asks the backend through [streamUrl] for the
 * asset id, which answers null when the asset has no stream.
 */
class DefaultPlaybackSourceResolver(
    private val streamUrl: suspend (assetId: String) -> PlaybackSource?,
) : PlaybackSourceResolver {
    override suspend fun resolve(media: Media): Result<PlaybackSource> = runCatching {
        when {
            media is TrailerMedia -> PlaybackSource(media.trailerUrl)
            media is DownloadMedia -> PlaybackSource(File(media.localPath).toURI().toString())
            media.asset is Movie && (media.asset as Movie).streamUrl.isNotEmpty() -> PlaybackSource((media.asset as Movie).streamUrl)
            else -> streamUrl(media.asset.id) ?: throw IllegalStateException("No stream for ${media.asset.id}")
        }
    }
}
