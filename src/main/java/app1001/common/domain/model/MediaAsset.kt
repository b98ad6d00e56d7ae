package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType

/**
 * A playable or browsable content item (movie, show, episode, live channel). The mappers of the
 * content layer build these from the catalogue's records.
 */
sealed class MediaAsset : java.io.Serializable {
    abstract val id: String
    abstract val title: String
    /** Title shown in lists; for channels the channel name. */
    abstract val displayTitle: String
    abstract val provider: String
    abstract val premiumContentType: PremiumContentType
    /** Consent that must be given before playback; null when none is needed. */
    abstract val requiredConsentCode: Int?
    abstract val genres: List<Genre>
    abstract val contentTier: String
    abstract val directors: List<String>
    abstract val producers: List<String>
    /** Release year as sent, possibly empty. */
    abstract val publishDateRaw: String
    abstract val parentalRatings: List<ParentalRating>
    /** Length in seconds. */
    abstract val duration: Long
    abstract val country: String
    abstract val images: List<Image>
    /** Id of the container the asset was listed in, empty when unknown. */
    abstract val containerId: String
    /** Partner stream details; only movies and episodes of partner catalogues have them. */
    open val mpegStreamingDetails: MpegStreamDetails? get() = null
    /** Whether the episodes of a show are listed newest first. */
    open val reverseOrder: Boolean get() = false
    /** Live content and trailers keep no playback position. */
    open fun isExcludedFromProgress(): Boolean = false

    /** The kind of asset, as the catalogue names it. */
    val type: String
        get() = when (this) {
            is Movie -> "movie"
            is Show -> "show"
            is Episode -> "episode"
            is LiveChannel -> "live"
        }

    companion object {
        /** True when the episode needs a consent before it may play. */
        fun hasRequiredConsent(episode: Episode?): Boolean = episode?.requiredConsentCode != null
    }
}

/** The catalogue's base asset type; the same thing as [MediaAsset]. */
typealias Asset = MediaAsset
