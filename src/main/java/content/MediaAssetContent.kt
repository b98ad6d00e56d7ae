package content

import app1001.common.domain.model.Episode
import app1001.common.domain.model.LiveChannel
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.subscription.PremiumContentType

/**
 * The kinds of content as the screens and analytics tell them apart. The order is read by
 * ordinal: 0 movie, 1 episode, 2 and 4 live, 6 series.
 */
enum class ContentType {
    MOVIE,
    EPISODE,
    LIVE,
    PROGRAM,
    CHANNEL,
    TRAILER,
    SERIES,
}

fun MediaAsset.contentType(): ContentType = when (this) {
    is Movie -> ContentType.MOVIE
    is Episode -> ContentType.EPISODE
    is LiveChannel -> ContentType.CHANNEL
    is Show -> ContentType.SERIES
}

fun MediaAsset.isLive(): Boolean = this is LiveChannel

/** The content the user last chose to play, and the packages it needs. */
data class SelectedContent(
    val assetId: String,
    val title: String,
    val contentType: ContentType,
    val premiumContentType: PremiumContentType,
)

fun MediaAsset.toSelectedContent(premiumContentType: PremiumContentType): SelectedContent =
    SelectedContent(id, title, contentType(), premiumContentType)
