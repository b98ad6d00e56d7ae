package app1001.common.domain.model

/**
 * Something to play: an asset and how it is played (the feature itself, a trailer, an episode
 * of a season, or a downloaded copy). Serializable, so it travels in the player screen's Intent.
 */
sealed class Media : java.io.Serializable {
    abstract val asset: MediaAsset
}

/** The asset's main stream. */
data class AssetMedia(override val asset: MediaAsset) : Media()

/** The trailer of a movie or show. */
data class TrailerMedia(override val asset: MediaAsset, val trailerUrl: String) : Media()

/** An episode, played within its season. */
data class EpisodeMedia(override val asset: Episode) : Media()

/** A downloaded copy, played from the device. */
data class DownloadMedia(override val asset: MediaAsset, val localPath: String) : Media()

/** The media that plays a movie's main stream. */
fun createMedia(movie: Movie): Media = AssetMedia(movie)
